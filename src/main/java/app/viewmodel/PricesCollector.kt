/*
 * Wraps a FlowCollector of MResult<List<Price>>, forwarding each emitted value unchanged to it and
 * suspending until it returns.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Price
import org.midetia.domain.model.state.MResult

internal class PricesCollector(
    private val collector: FlowCollector<MResult<List<Price>>>,
) : FlowCollector<MResult<List<Price>>> {
    override suspend fun emit(value: MResult<List<Price>>) {
        collector.emit(value)
    }
}
