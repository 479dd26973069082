/*
 * Loads one miner by the minerId given at construction: load takes the MinerRepositoryImpl from
 * the view model's minerByIdUseCase, builds a MinerByIdResource with it and its handler, and
 * collects the flow, after asNonNullResults and flowOnContext with its dispatcher, through
 * MinerByIdCollector into the caller's collector.
 */
package app.viewmodel

import app.data.repository.MinerByIdResource
import app.data.repository.MinerRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.miner.Miner
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.MinerViewModel
import util.CoroutineHelpers.Companion.flowOnContext

/**
 * minerId is fixed per instance, so loading another miner needs a new loader.
 */
internal class MinerByIdLoader(
    private val viewModel: MinerViewModel,
    private val minerId: Int,
) {

    suspend fun load(
        collector: FlowCollector<MResult<Miner>>,
    ) {
        // Throws ClassCastException unless minerByIdUseCase holds a MinerRepositoryImpl; collection
        // suspends until the flow completes.
        val resource = viewModel.minerByIdUseCase.value as MinerRepositoryImpl
        MinerByIdResource(
            repository = resource,
            minerId = minerId,
            errorHandler = resource.handler
        ).asFlow().asNonNullResults()
            .flowOnContext(resource.dispatcher)
            .collect(
                MinerByIdCollector(
                    collector = collector
                )
            )
    }
}
