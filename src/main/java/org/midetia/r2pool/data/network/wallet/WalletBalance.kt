/*
 * Holds a balance amount for a currency, with datetime and details as strings.
 */
package org.midetia.r2pool.data.network.wallet

data class WalletBalance(
    val balance: Double,
    val currency: Int,
    val datetime: String,
    val details: String
)
