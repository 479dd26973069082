/*
 * Wraps a wallet-result collector and forwards each emitted MResult<Wallet> to it unchanged, and
 * CreateWalletFlow passes it to collect.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet

class CreateWalletCollector(private val collector: FlowCollector<MResult<Wallet>>) :
    FlowCollector<MResult<Wallet>> {
    override suspend fun emit(value: MResult<Wallet>) {
        collector.emit(value)
    }
}
