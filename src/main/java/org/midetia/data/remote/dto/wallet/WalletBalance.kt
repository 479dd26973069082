/*
 * Holds a wallet balance amount with its currency code, timestamp and details text.
 */
package org.midetia.data.remote.dto.wallet

data class WalletBalance(
    val balance: Double,
    val currency: Int,
    val datetime: String,
    val details: String
)
