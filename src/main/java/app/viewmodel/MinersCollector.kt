/*
 * Wraps a FlowCollector of MResult<List<Miners>>, forwarding each emitted result unchanged to it,
 * one at a time.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.miner.Miners
import org.midetia.domain.model.state.MResult

internal class MinersCollector(
    private val collector: FlowCollector<MResult<List<Miners>>>,
) : FlowCollector<MResult<List<Miners>>> {
    override suspend fun emit(value: MResult<List<Miners>>) {
        collector.emit(value)
    }
}
