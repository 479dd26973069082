/*
 * Extra data sent with a withdrawal request; platform defaults to android.
 */
package org.midetia.r2pool.data.network.withdraw

data class WithdrawAdditionalData(
	val platform: String = "android"
)
