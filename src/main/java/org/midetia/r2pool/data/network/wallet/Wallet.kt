/*
 * Holds a wallet record: creation fields plus id, string timestamps, nullable contract and
 * WalletBalance.
 */
package org.midetia.r2pool.data.network.wallet

data class Wallet(
    val name: String,
    val currency: Int,
    val address: String,
    val balance: Double,
    val owner_id: Int,
    val id: Int,
    val created: String,
    val modified: String,
    val contract: String?,
    val wallet_balance: WalletBalance?
)
