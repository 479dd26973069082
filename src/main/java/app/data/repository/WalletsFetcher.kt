/*
 * Mirrors the wallet list from the wallet API into the local database and exposes the stored rows
 * as Wallet lists through WalletsFlow. includeOwned is passed to the API as its own flag.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkBoundResource
import app.model.WalletEntity
import kotlinx.coroutines.flow.first
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.domain.model.wallet.Wallet

class WalletsFetcher(
    private val repository: WalletRepositoryImpl,
    private val includeOwned: Boolean,
    config: CoroutineConfig
) : NetworkBoundResource<List<WalletDto>, List<Wallet>>(config) {

    override fun loadFromDb() = WalletsFlow(repository.walletDao.getAllWallets())

    override suspend fun fetchFromNetwork() = repository.walletApi.getWallets(own = includeOwned)

    override suspend fun saveCallResult(data: List<WalletDto>) {
        // Cached wallets the server no longer holds are dropped, so the list is the server's.
        repository.walletDao.getAllWallets().first().filter { row -> data.none { it.id == row.walletId } }
            .forEach { repository.walletDao.deleteWallet(it.walletId) }
        // Example: cached walletIds 1, 2 and 3 with a response holding ids 2, 3 and 4 delete row
        // 1, then insert 2, 3 and 4. first() reads only the current snapshot, so the read ends
        // before the deletes and insert run.
        repository.walletDao.insertWallets(data.map { WalletEntity(it) })
    }

    /**
     * Returning true whatever the cached data means every load queries the network, even when rows
     * exist.
     */
    override fun shouldFetch(data: List<Wallet>?): Boolean {
        return true
    }

}
