package app.data.repository

import app.config.CoroutineConfig
import app.checks.WalletMapper
import app.data.remote.NetworkBoundResource
import app.dao.WalletDao
import app.model.WalletEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet

class CreateWalletResource(
    val repo: WalletRepositoryImpl,
    val wallet: CreateWallet,
    dispatchers: CoroutineConfig
) : NetworkBoundResource<WalletDto, Wallet?>(dispatchers) {

    /** The server's id of the created wallet, known once saveCallResult has stored it. */
    private var createdId: Int? = null

    /** The cached row of the created wallet; null until it is stored. */
    private val WalletDao.walletFlow: Flow<WalletEntity?>
        get() = getAllWallets().map { rows -> rows.firstOrNull { it.walletId == createdId } }

    /**
     * Observes wallets through repo.walletDao, the same source saveCallResult writes to; a null
     * entry yields null.
     */
    override fun loadFromDb(): Flow<Wallet?> =
        repo.walletDao.walletFlow.map { entry -> entry?.let { WalletMapper.toWallet(it) } }

    override suspend fun fetchFromNetwork() = repo.walletApi.createWallet(wallet)

    override suspend fun saveCallResult(data: WalletDto) = repo.walletDao.insertWallet(WalletEntity(data)).also { createdId = data.id }

    /**
     * Fetches whatever is cached, so each wallet creation hits the network.
     */
    override fun shouldFetch(data: Wallet?) = true
}
