package org.midetia.data.remote.dto.withdraw

import org.midetia.domain.model.withdraw.Withdraw

/**
 * Builds the domain Withdraw; the four receipt fields, including the base64 image, are not passed
 * along.
 */
fun WithdrawDto.toWithdraw(): Withdraw {
    return Withdraw(
        to_amount = to_amount,
        transaction_phi = transaction_phi,
        currency = currency,
        state = state,
        request_datetime = request_datetime,
        done_datetime = done_datetime,
        additional_data = additional_data,
        id = id,
        from_amount = from_amount,
        from_user_id = from_user_id,
        to_wallet_id = to_wallet_id,
        unit_price = unit_price,
        created = created,
        modified = modified,
        to_user_mobile = to_user_mobile
    )
}
