package app.viewmodel

import app.data.repository.CreateWalletResource
import app.data.repository.WalletRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.viewModels.WalletViewModel
import util.CoroutineHelpers

suspend fun CreateWalletFlow(
    model: WalletViewModel,
    wallet: CreateWallet,
    collector: FlowCollector<MResult<Wallet>>
) {
    // priceRepository must be backed by a WalletRepositoryImpl, or this cast throws
    // ClassCastException.
    val repository = model.priceRepository.getImpl() as WalletRepositoryImpl
    val walletConfigFlow = CreateWalletResource(repository, wallet, repository.settings)
    // The flow runs through CoroutineHelpers.onContext with the repository's dispatcher, and
    // collect suspends until it completes.
    CoroutineHelpers.onContext(walletConfigFlow.asFlow(), repository.dispatcher).collect(CreateWalletCollector(collector))
}
