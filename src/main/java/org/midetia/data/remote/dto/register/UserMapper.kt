/*
 * Converts a UserDto into a UserEntity by copying each field under its camelCase name, except the
 * referral links, which are reduced to referral codes.
 */
package org.midetia.data.remote.dto.register

import app.model.UserEntity

fun UserDto.toUser(): UserEntity {
    // Shadows the DTO's referees property. Each referee becomes just its referralCode, so the
    // entity stores a list of codes rather than referee objects.
    val referees = referees.map { it.referralCode }
    // If refereed is null, or its code is null, this gives an empty string, so the entity's
    // refereed is never null.
    val refereed = refereed?.referralCode?:""
    return UserEntity(
        id = id,
        email = email,
        mobile = mobile,
        isActive = is_active,
        isSuperUser = is_superuser,
        isShareHolder = is_shareholder,
        fullName = full_name,
        hashrate = hashrate,
        hashrateZil = hashrate_zil,
        netspaceXch = netspace_xch,
        netspaceXcc = netspace_xcc,
        balance = balance,
        balanceZil = balance_zil,
        balanceXch = balance_xch,
        balanceXcc = balance_xcc,
        created = created,
        modified = modified,
        calculatedHashrate = calculated_hashrate,
        averageHashrate = average_hashrate,
        calculatedHashrateZil = calculated_hashrate_zil,
        averageHashrateZil = average_hashrate_zil,
        calculatedNetspaceXch = calculated_netspace_xch,
        averageNetspaceXch = average_netspace_xch,
        calculatedNetspaceXcc = calculated_netspace_xcc,
        averageNetspaceXcc = average_netspace_xcc,
        minersCount = miners_count,
        referralCode = referral_code,
        referees = referees,
        refereed = refereed
    )


}
