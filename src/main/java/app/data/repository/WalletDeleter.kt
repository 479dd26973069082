/*
 * Asks the wallet API to delete the wallet with the id given at construction. It removes the
 * matching cached row in saveCallResult and hands the response to the flow's collector.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.domain.model.wallet.Wallet

class WalletDeleter(
    private val repository: WalletRepositoryImpl,
    private val walletId: Int,
    config: CoroutineConfig
) : NetworkOnlyResource<WalletDto, Wallet?>(config) {

    override suspend fun saveCallResult(data: WalletDto) {
        // The row is found by the id in the returned DTO, not by the walletId passed to the
        // constructor.
        repository.walletDao.deleteWallet(data.id)
    }

    override suspend fun fetchFromNetwork() = repository.walletApi.deleteWallet(walletId)

    /**
     * The response goes to passWalletToUi for this flow's collector, as AppInfoFetcher does with
     * passAppInfoToUi.
     */
    override fun loadFromCache(data: WalletDto?): Flow<Wallet?> = flow { passWalletToUi(data) }
}
