package usecase.wallet

import app.domain.repository.WalletRepository

/**
 * Wraps the wallet repository; the wallet creation reads it through [getImpl].
 */
class DeleteWalletUseCase(private val repository: WalletRepository) {

    fun getImpl(): WalletRepository = repository
}
