/*
 * Deletes a wallet by id through the view model's wallet repository and streams each result of the
 * WalletDeleter resource to the caller's collector.
 */
package app.viewmodel

import app.data.repository.WalletDeleter
import app.data.repository.WalletRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.viewModels.WalletViewModel
import util.CoroutineHelpers.Companion.flowOnContext

suspend fun DeleteWalletFlow(
    model: WalletViewModel,
    walletId: Int,
    collector: FlowCollector<MResult<Wallet>>
) {
    // deleteWalletUseCase must be backed by a WalletRepositoryImpl, or the cast throws
    // ClassCastException.
    val repository = model.deleteWalletUseCase.getImpl() as WalletRepositoryImpl
    val walletConfigFlow = WalletDeleter(repository, walletId, repository.settings)
    // Values are produced under the repository's dispatcher via flowOnContext, and collect
    // suspends until the flow finishes, relaying each value through DeleteWalletCollector.
    walletConfigFlow.asFlow().asNonNullResults().flowOnContext(repository.dispatcher).collect(DeleteWalletCollector(collector))
}
