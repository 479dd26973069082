/*
 * A flat user record: account identity, hashrate, netspace and balance figures per coin, and
 * referral data.
 */
package app.model

/**
 * Every property is a JvmField, so Java code reads public fields instead of getters. Only email,
 * fullName, the Xch and Xcc netspace values and the Xch and Xcc balances may be null. The data
 * class bases equality on every property, including the referees list.
 */
data class UserEntity(
    @JvmField
    val id: Int,
    @JvmField
    val email: String?,
    @JvmField
    val mobile: String,
    @JvmField
    val isActive: Boolean,
    @JvmField
    val isSuperUser: Boolean,
    @JvmField
    val isShareHolder: Boolean,
    @JvmField
    val fullName: String?,
    @JvmField
    val hashrate: Double,
    @JvmField
    val hashrateZil: Double,
    @JvmField
    val netspaceXch: Double?,
    @JvmField
    val netspaceXcc: Double?,
    @JvmField
    val balance: Double,
    @JvmField
    val balanceZil: Double,
    @JvmField
    val balanceXch: Double?,
    @JvmField
    val balanceXcc: Double?,
    @JvmField
    val created: String,
    @JvmField
    val modified: String,
    @JvmField
    val calculatedHashrate: Double,
    @JvmField
    val averageHashrate: Double,
    @JvmField
    val calculatedHashrateZil: Double,
    @JvmField
    val averageHashrateZil: Double,
    @JvmField
    val calculatedNetspaceXch: Double,
    @JvmField
    val averageNetspaceXch: Double,
    @JvmField
    val calculatedNetspaceXcc: Double,
    @JvmField
    val averageNetspaceXcc: Double,
    @JvmField
    val minersCount: Int,
    @JvmField
    val referralCode: String,
    @JvmField
    val referees: List<String>,
    @JvmField
    val refereed: String
)
