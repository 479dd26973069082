package usecase.wallet

import app.domain.repository.WalletRepository

/**
 * Wraps the wallet repository; the wallet delete reads it through [getImpl].
 */
class ModifyWalletUseCase(private val repository: WalletRepository) {

    fun getImpl(): WalletRepository = repository
}
