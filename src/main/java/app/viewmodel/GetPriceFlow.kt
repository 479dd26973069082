/*
 * Forwards each price-list result from the prices use case to the caller through PriceCollector,
 * suspending until that flow ends.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Price
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.UserViewModel

suspend fun GetPriceFlow(model: UserViewModel, collector: FlowCollector<MResult<out List<Price>>>) {
    model.pricesUseCase.getPrice().collect(PriceCollector(collector))
}
