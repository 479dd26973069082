package app.checks

import app.model.WalletEntity
import org.midetia.domain.model.wallet.Wallet

/**
 * The cached wallet row as the screens' Wallet. The server's wallet id (walletId) becomes the
 * Wallet's id; the row's own UUID is dropped.
 */
object WalletMapper {

    @JvmStatic
    fun toWallet(entity: WalletEntity): Wallet = Wallet(
        name = entity.name,
        currency = entity.currency,
        address = entity.address,
        balance = entity.balance,
        owner_id = entity.owner_id,
        created = entity.created,
        modified = entity.modified,
        id = entity.walletId
    )
}
