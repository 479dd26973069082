/*
 * Loads miner lists from the MinerRepositoryImpl in minersUseCase: load builds a
 * MinersFetchResource, passes its flow through asNonNullResults and flowOnContext with the
 * repository's dispatcher, and forwards each result to the caller through MinersCollector,
 * returning when the flow completes.
 */
package app.viewmodel

import app.data.repository.MinerRepositoryImpl
import app.data.repository.MinersFetchResource
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.miner.Miners
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.MinerViewModel
import util.CoroutineHelpers.Companion.flowOnContext

internal class MinersLoader(
    private val viewModel: MinerViewModel
) {

    suspend fun load(
        collector: FlowCollector<MResult<List<Miners>>>,
    ) {
        // Reads minersUseCase, not minerByIdUseCase; the cast throws ClassCastException for
        // any type but MinerRepositoryImpl.
        val resource = viewModel.minersUseCase.value as MinerRepositoryImpl
        // The resource's dispatcher parameter receives the repository's handler, not its
        // dispatcher.
        MinersFetchResource(
            repository = resource,
            dispatcher = resource.handler
        ).asFlow().asNonNullResults()
            .flowOnContext(resource.dispatcher)
            .collect(
                MinersCollector(
                    collector = collector
                )
            )
    }
}
