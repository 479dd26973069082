/*
 * Passes each MResult holding a price list straight to the wrapped collector, and GetPriceFlow
 * uses it to relay the prices use case's results.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Price
import org.midetia.domain.model.state.MResult

class PriceCollector(private val collector: FlowCollector<MResult<out List<Price>>>) :
    FlowCollector<MResult<out List<Price>>> {
    override suspend fun emit(value: MResult<out List<Price>>) {
        collector.emit(value)
    }
}
