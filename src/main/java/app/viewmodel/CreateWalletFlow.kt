package app.viewmodel

import app.data.repository.CreateWalletResource
import app.data.repository.WalletRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.viewModels.WalletViewModel
import util.CoroutineHelpers.Companion.flowOnContext

suspend fun CreateWalletFlow(
    model: WalletViewModel,
    wallet: CreateWallet,
    collector: FlowCollector<MResult<Wallet>>
) {
    // createWalletUseCase must be backed by a WalletRepositoryImpl, or this cast throws
    // ClassCastException.
    val repository = model.createWalletUseCase.getImpl() as WalletRepositoryImpl
    val walletConfigFlow = CreateWalletResource(repository, wallet, repository.settings)
    // The flow runs through flowOnContext with the repository's dispatcher, and
    // collect suspends until it completes.
    walletConfigFlow.asFlow().asNonNullResults().flowOnContext(repository.dispatcher).collect(CreateWalletCollector(collector))
}
