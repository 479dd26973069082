/*
 * Loads the wallet list: load builds a WalletListResource from the WalletRepositoryImpl in
 * walletsUseCase, passes its flow through asNonNullResults and flowOnContext with the repository's
 * dispatcher, and forwards each result to the caller through WalletsCollector, returning only when
 * the flow completes.
 */
package app.viewmodel

import app.data.repository.WalletListResource
import app.data.repository.WalletRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.viewModels.WithdrawViewModel
import util.CoroutineHelpers.Companion.flowOnContext

internal class WalletsLoader(
    private val viewModel: WithdrawViewModel
) {

    suspend fun load(
        collector: FlowCollector<MResult<List<Wallet>>>,
    ) {
        // walletsUseCase must hold a WalletRepositoryImpl, else the cast throws ClassCastException
        // before fetching.
        val resource = viewModel.walletsUseCase.value as WalletRepositoryImpl
        // The resource's errorHandler parameter receives the repository's settings.
        WalletListResource(
            repository = resource,
            errorHandler = resource.settings
        ).asFlow().asNonNullResults()
            .flowOnContext(resource.dispatcher)
            .collect(
                WalletsCollector(
                    collector = collector
                )
            )
    }
}
