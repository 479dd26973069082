/*
 * Fetches one wallet by the id given at construction from the wallet API, keeps nothing locally,
 * and maps the response to a Wallet for the flow's collector.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.data.remote.dto.wallet.toWallet
import org.midetia.domain.model.wallet.Wallet

class WalletByIdFetcher(
    private val repository: WalletRepositoryImpl,
    private val walletId: Int,
    config: CoroutineConfig
) : NetworkOnlyResource<WalletDto, Wallet?>(config) {

    override suspend fun saveCallResult(data: WalletDto) {
        // The wallet is not stored locally
    }

    override suspend fun fetchFromNetwork() = repository.walletApi.getWalletById(walletId)

    /**
     * Both branches emit once, so the collector always gets exactly one value, null when the
     * response is null.
     */
    override fun loadFromCache(data: WalletDto?): Flow<Wallet?> = flow { if (data == null) emit(null) else emit(data.toWallet()) }
}
