package usecase.wallet

import app.domain.repository.WalletRepository

/**
 * Wraps the wallet repository; the wallet list reads it as [repository].
 */
class GetWalletsUseCase(val repository: WalletRepository)
