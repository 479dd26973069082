/*
 * Holds a transfer request whose currency defaults to 2. toWithdrawBody copies every field one for
 * one into a WithdrawBody.
 */
package org.midetia.domain.model.withdraw

data class TransferBody(
    val currency:Int = 2,
    val from_user_id: Int,
    val to_user_mobile: String,
    val from_amount: Double,

)
fun TransferBody.toWithdrawBody() :WithdrawBody{
    return WithdrawBody(currency = this.currency,from_user_id = this.from_user_id,to_user_mobile = this.to_user_mobile,
        from_amount = this.from_amount)
}
