/*
 * Carries one wallet record, with an optional nested balance, as a plain value holder.
 */
package org.midetia.data.remote.dto.wallet

data class WalletDto(
    val name: String?,
    val currency: Int,
    val address: String?,
    val balance: Double,
    val owner_id: Int,
    val id: Int,
    val created: String,
    val modified: String,
    val contract: String?,
    val wallet_balance: WalletBalance?
)
