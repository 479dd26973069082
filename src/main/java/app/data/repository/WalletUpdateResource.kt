/*
 * Sends a CreateWallet payload to update the wallet with walletId. It writes the returned
 * WalletDto to walletDao in saveCallResult and maps the same DTO to Wallet for collectors.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import app.model.WalletEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.data.remote.dto.wallet.toWallet
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet
import retrofit2.Response

class WalletUpdateResource(
    private val repository: WalletRepositoryImpl,
    private val wallet: CreateWallet,
    private val walletId: Int,
    errorHandler: CoroutineConfig
) : NetworkOnlyResource<WalletDto, Wallet?>(errorHandler) {



    override suspend fun fetchFromNetwork(): Response<WalletDto> {
        return repository.walletApi.updateWallet(wallet, walletId)
    }

    override suspend fun saveCallResult(data: WalletDto) {
        // The stored row is built from the server's response, not from the submitted CreateWallet.
        repository.walletDao.insertWallet(WalletEntity(data))
    }

    override fun loadFromCache(data: WalletDto?): Flow<Wallet?> = flow {
        // A null body emits null once and skips toWallet.
        if (data == null) return@flow emit(null)
        emit(data.toWallet())
    }
}
