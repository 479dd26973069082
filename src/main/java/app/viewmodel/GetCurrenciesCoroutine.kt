/*
 * Collects the currencies flow from the view model's use case into the caller's collector and
 * suspends until that flow completes. No dispatcher is applied here.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.WithdrawViewModel

class GetCurrenciesCoroutine(
    private val viewModel: WithdrawViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<MResult<List<Currencies>>>,
    ) {
        viewModel.currenciesUseCase.getCurrencies().collect(
            GetCurrenciesCollector(collector)
        )
    }
}
