/*
 * Updates one wallet for a WalletViewModel by building a WalletUpdateResource from the repository,
 * the new wallet data and its id. The resulting flow is passed through asNonNullResults and moved
 * onto the repository's dispatcher. Each result is then re-emitted into the calling collector
 * through UpdateWalletCollector.
 */
package app.viewmodel

import app.data.repository.WalletRepositoryImpl
import app.data.repository.WalletUpdateResource
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.viewModels.WalletViewModel
import util.CoroutineHelpers.Companion.flowOnContext

internal suspend fun FlowCollector<MResult<Wallet>>.updateWallet(viewModel: WalletViewModel,
                                                                 wallet: CreateWallet,
                                                                 walletId: Int) {
    // The repository comes from updateWalletUseCase, and the cast throws ClassCastException unless it
    // is a WalletRepositoryImpl.
    val repository = viewModel.updateWalletUseCase.repository as WalletRepositoryImpl
    // flowOnContext throws IllegalArgumentException if the dispatcher context holds a Job. It
    // returns the flow unchanged when the context is EmptyCoroutineContext.
    val updated = WalletUpdateResource(repository, wallet, walletId, repository.settings).asFlow().asNonNullResults()
        .flowOnContext(repository.dispatcher)
    updated.collect(UpdateWalletCollector(this))
}
