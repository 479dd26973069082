/*
 * Converts a WithdrawDto into the domain Withdraw and renames the snake_case fields to camelCase.
 */
package org.midetia.data.remote.dto.withdraw

import org.midetia.domain.model.withdraw.Withdraw

fun WithdrawDto.toWithdraw(): Withdraw {
    // The four reciept fields are not passed, so the Withdraw carries none of them.
    return Withdraw(
        toAmount = to_amount,
        transactionPhi = transaction_phi,
        currency = currency,
        state = state,
        requestDateTime = request_datetime,
        doneDateTime = done_datetime,
        additionalData = additional_data,
        id = id,
        fromAmount = from_amount,
        fromUserId = from_user_id,
        toWalletId = to_wallet_id,
        unitPrice = unit_price,
        created = created,
        modified = modified,
        toUserMobile = to_user_mobile
    )
}
