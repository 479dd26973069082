package org.midetia.domain.model.register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user as the screens show it: the cached UserEntity's values (app.checks.UserMapper).
 * Parcelable because it travels as a navigation argument.
 */
@Parcelize
data class User(
    val id: Int,
    val email: String?,
    val mobile: String,
    val isActive: Boolean,
    val isSuperUser: Boolean,
    val isShareHolder: Boolean,
    val fullName: String?,
    val hashrate: Double,
    val hashrateZil: Double,
    val netspaceXch: Double?,
    val netspaceXcc: Double?,
    val balance: Double,
    val balanceZil: Double,
    val balanceXch: Double?,
    val balanceXcc: Double?,
    val created: String,
    val modified: String,
    val calculatedHashrate: Double,
    val averageHashrate: Double,
    val calculatedHashrateZil: Double,
    val averageHashrateZil: Double,
    val calculatedNetspaceXch: Double,
    val averageNetspaceXch: Double,
    val calculatedNetspaceXcc: Double,
    val averageNetspaceXcc: Double,
    val minersCount: Int,
    val referralCode: String,
    val referees: List<String>,
    val refereed: String
) : Parcelable
