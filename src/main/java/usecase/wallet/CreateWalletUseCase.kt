package usecase.wallet

import app.domain.repository.WalletRepository

/**
 * Wraps the wallet repository; the wallet update reads it as [repository].
 */
class CreateWalletUseCase(val repository: WalletRepository)
