/*
 * Wraps a FlowCollector of MResult<List<State>>, forwarding each emitted value unchanged to it and
 * suspending until it returns.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.State
import org.midetia.domain.model.state.MResult

internal class StatesCollector(
    private val collector: FlowCollector<MResult<List<State>>>,
) : FlowCollector<MResult<List<State>>> {
    override suspend fun emit(value: MResult<List<State>>) {
        collector.emit(value)
    }
}
