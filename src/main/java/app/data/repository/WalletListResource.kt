package app.data.repository

import app.data.remote.NetworkBoundResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.wallet.WalletDto
import retrofit2.Response

class WalletListResource(
    private val repository: WalletRepositoryImpl,
    errorHandler: CoroutineConfig
) : NetworkBoundResource2<List<WalletDto>, List<WalletDto>>(errorHandler) {
    /**
     * Wallets are not cached here; every collection calls the API again.
     */
    override suspend fun fetchFromNetwork(): Response<List<WalletDto>> {
        // Only the fourth argument is passed; the others keep the API's defaults
        return repository.walletApi.getWallets(sort = false)
    }

    override suspend fun saveCallResult(data: List<WalletDto>?) {
    }

    /**
     * Passes the DTO list through unchanged, so a null body reaches the UI as null.
     */
    override fun passDataToUI(data: List<WalletDto>?): Flow<List<WalletDto>?> = flow {
        emit(data)
    }
}
