/*
 * Wraps a FlowCollector of MResult<List<Wallet>>, forwarding each emitted value unchanged to it
 * and suspending until it returns.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet

internal class WalletsCollector(
    private val collector: FlowCollector<MResult<List<Wallet>>>,
) : FlowCollector<MResult<List<Wallet>>> {
    override suspend fun emit(value: MResult<List<Wallet>>) {
        collector.emit(value)
    }
}
