package app.viewmodel

import app.data.repository.WithdrawRepositoryImpl
import app.data.repository.WithdrawStateResource
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.State
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.WithdrawViewModel
import util.CoroutineHelpers.Companion.flowOnContext

internal class StatesLoader(
    private val viewModel: WithdrawViewModel
) {

    suspend fun load(
        collector: FlowCollector<MResult<List<State>>>,
    ) {
        // statesUseCase must hold a WithdrawRepositoryImpl, or the cast throws ClassCastException
        // before any request starts.
        val resource = viewModel.statesUseCase.value as WithdrawRepositoryImpl
        // The resource takes the repository's errorHandler, while flowOnContext gets its
        // dispatcher.
        WithdrawStateResource(
            repository = resource,
            config = resource.errorHandler
        ).asFlow()
            .flowOnContext(resource.dispatcher)
            .collect(
                StatesCollector(
                    collector = collector
                )
            )
    }
}
