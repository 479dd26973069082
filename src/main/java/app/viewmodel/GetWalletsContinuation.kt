/*
 * Loads wallets for a WalletViewModel: it casts the repository from walletsUseCase, builds a
 * WalletsFetcher flow that runs on the repository's dispatcher, and re-emits each result into the
 * calling collector through GetWalletsCollector.
 */
package app.viewmodel

import app.data.repository.WalletRepositoryImpl
import app.data.repository.WalletsFetcher
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.viewModels.WalletViewModel
import util.CoroutineHelpers.Companion.flowOnContext

internal suspend fun FlowCollector<MResult<List<Wallet>>>.getWallets(viewModel: WalletViewModel) {
    val repository = viewModel.walletsUseCase.repository as WalletRepositoryImpl
    val wallets = WalletsFetcher(repository, true, repository.settings).asFlow()
        .flowOnContext(repository.dispatcher)
    wallets.collect(GetWalletsCollector(this))
}
