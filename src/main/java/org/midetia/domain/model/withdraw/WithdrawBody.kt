/*
 * Request payload for a withdrawal: only from_amount must be given, and every other field falls
 * back to its default.
 */
package org.midetia.domain.model.withdraw

data class WithdrawBody(
    val to_amount: Double = 0.0,
    val transaction_phi: Double = 0.0,
    val currency: Int = 2,
    val state: Int = 1,
    val request_datetime: String? = null,
    val done_datetime: String? = null,
    val additional_data: WithdrawAdditionalData = WithdrawAdditionalData(),
    val from_user_id: Int = 0,
    val to_wallet_id: Int? = null,
    val from_amount: Double,
    val to_user_mobile: String? = null,
    val to_user_id: Int? = null
)
