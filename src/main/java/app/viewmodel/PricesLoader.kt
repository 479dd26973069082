package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Price
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.WithdrawViewModel

internal class PricesLoader(
    private val viewModel: WithdrawViewModel,
) {

    /**
     * Collects pricesUseCase's flow directly, with no cast or context switch, and suspends until
     * that flow completes.
     */
    suspend fun load(collector: FlowCollector<MResult<List<Price>>>) {
        viewModel.pricesUseCase.invoke()
            .collect(
                PricesCollector(
                    collector = collector
                )
            )
    }
}
