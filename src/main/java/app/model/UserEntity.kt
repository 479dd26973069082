package app.model

/**
 * Hashrate, balance and their Zil forms are required. The Xch and Xcc netspace and balance values
 * may be null, and created and modified are kept as strings.
 */
data class UserEntity(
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
)
