/*
 * Loads one wallet by the walletId fixed at construction: load builds a WalletByIdFetcher from the
 * WalletRepositoryImpl in walletSource, with the repository's settings as config, then passes its
 * flow through asNonNullResults and flowOnContext with the repository's dispatcher and forwards
 * each result to the caller's collector through WalletByIdCollector.
 */
package app.viewmodel

import app.data.repository.WalletByIdFetcher
import app.data.repository.WalletRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.viewModels.WithdrawViewModel
import util.CoroutineHelpers.Companion.flowOnContext

internal class WalletByIdLoader(
    private val viewModel: WithdrawViewModel,
    private val walletId: Int
) {

    suspend fun load(collector: FlowCollector<MResult<Wallet>>) {
        // Throws ClassCastException unless walletSource holds a WalletRepositoryImpl; load returns
        // only when the flow completes.
        val resource = viewModel.walletSource.value as WalletRepositoryImpl
        WalletByIdFetcher(
            repository = resource,
            walletId = walletId,
            config = resource.settings
        ).asFlow().asNonNullResults()
            .flowOnContext(resource.dispatcher)
            .collect(
                WalletByIdCollector(
                    collector = collector
                )
            )
    }
}
