package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.domain.model.wallet.Wallet
import retrofit2.Response

class WalletListResource(
    private val repository: WalletRepositoryImpl,
    errorHandler: CoroutineConfig
) : NetworkOnlyResource<List<WalletDto>, List<Wallet>?>(errorHandler) {
    /**
     * Wallets are not cached here; every collection calls the API again.
     */
    override suspend fun fetchFromNetwork(): Response<List<WalletDto>> {
        // Only the fourth argument is passed; the others keep the API's defaults
        return repository.walletApi.getWallets(own = false)
    }

    override suspend fun saveCallResult(data: List<WalletDto>) {
    }

    /**
     * Maps the DTO list through WalletsNotOwnEmitter, so a null body reaches the UI as null.
     */
    override fun loadFromCache(data: List<WalletDto>?): Flow<List<Wallet>?> = flow {
        WalletsNotOwnEmitter(data)(this)
    }
}
