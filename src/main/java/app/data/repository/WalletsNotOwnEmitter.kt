/*
 * Emits the given wallet DTOs, converted to Wallet, to a collector, or null when no list was
 * given; each call emits exactly one value.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.data.remote.dto.wallet.toWallet
import org.midetia.domain.model.wallet.Wallet

class WalletsNotOwnEmitter(private val wallets: List<WalletDto>?) {
    suspend operator fun invoke(collector: FlowCollector<List<Wallet>?>) {
        if (wallets == null) collector.emit(null)
        else collector.emit(wallets.map { wallet ->
            wallet.toWallet()
        })
    }
}
