package org.midetia.data.remote.dto.register

import app.model.UserEntity

/**
 * Copies fields one to one; only the referral links are reduced to codes.
 */
fun UserDto.toUser(): UserEntity {
    // The entity keeps only each referee's referral code, not the whole object.
    val referees = referees.map { it.referralCode }
    // With no referrer, or no code, this becomes an empty string rather than null.
    val refereed = refereed?.referralCode?:""
    return UserEntity(
        id = id,
        email = email,
        mobile = mobile,
        is_active = is_active,
        is_superuser = is_superuser,
        is_shareholder = is_shareholder,
        full_name = full_name,
        hashrate = hashrate,
        hashrate_zil = hashrate_zil,
        netspace_xch = netspace_xch,
        netspace_xcc = netspace_xcc,
        balance = balance,
        balance_zil = balance_zil,
        balance_xch = balance_xch,
        balance_xcc = balance_xcc,
        created = created,
        modified = modified,
        calculated_hashrate = calculated_hashrate,
        average_hashrate = average_hashrate,
        calculated_hashrate_zil = calculated_hashrate_zil,
        average_hashrate_zil = average_hashrate_zil,
        calculated_netspace_xch = calculated_netspace_xch,
        average_netspace_xch = average_netspace_xch,
        calculated_netspace_xcc = calculated_netspace_xcc,
        average_netspace_xcc = average_netspace_xcc,
        miners_count = miners_count,
        referral_code = referral_code,
        referees = referees,
        referred = refereed
    )


}
