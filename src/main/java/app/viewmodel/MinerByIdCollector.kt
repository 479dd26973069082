/*
 * Wraps a FlowCollector of MResult<Miner>, forwarding each emitted value unchanged to it and
 * suspending until it returns.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.miner.Miner
import org.midetia.domain.model.state.MResult

internal class MinerByIdCollector(
    private val collector: FlowCollector<MResult<Miner>>,
) : FlowCollector<MResult<Miner>> {
    override suspend fun emit(value: MResult<Miner>) {
        collector.emit(value)
    }
}
