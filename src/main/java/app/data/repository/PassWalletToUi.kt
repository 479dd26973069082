/*
 * Emits a nullable WalletDto into a Wallet flow: null passes through as null, and any other value
 * is mapped by toWallet.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.data.remote.dto.wallet.toWallet
import org.midetia.domain.model.wallet.Wallet

suspend fun FlowCollector<Wallet?>.passWalletToUi(
    dto: WalletDto?,
) {
    if (dto == null) {
        emit(null)
    } else {
        emit(dto.toWallet())
    }
}
