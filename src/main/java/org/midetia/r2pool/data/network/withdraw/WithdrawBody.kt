/*
 * Request payload for a withdrawal. Callers must supply the user, the wallet and the amount, and
 * every other field falls back to its default.
 */
package org.midetia.r2pool.data.network.withdraw

data class WithdrawBody(
	val to_amount: Double = 0.0,
	val transaction_phi: Double = 0.0,
	val currency: Int = 2,
	val state: Int = 1,
	val request_datetime: String? = null,
	val done_datetime: String? = null,
	val additional_data: WithdrawAdditionalData = WithdrawAdditionalData(),
	val from_user_id: Int,
	val to_wallet_id: Int,
	val from_amount: Double
)
