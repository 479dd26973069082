package org.midetia.domain.model.wallet

/**
 * An edit of a wallet as ModifyWalletFragment builds it: the wallet's id and its new name and
 * address.
 */
data class WalletRequest(
    val walletId: Int,
    val walletName: String,
    val address: String
)
