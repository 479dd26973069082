/*
 * Converts a WalletDto into the domain Wallet by copying matching fields.
 */
package org.midetia.data.remote.dto.wallet

import org.midetia.domain.model.wallet.Wallet

fun WalletDto.toWallet(): Wallet {
    // contract and wallet_balance are not passed, so the Wallet gets neither.
    return Wallet(
        name = name,
        currency = currency ,
        address = address,
        balance = balance,
        owner_id = owner_id,
        created = created,
        modified = modified,
        id = id
    )
}
