package usecase.wallet

import app.domain.repository.WalletRepository

/**
 * Wraps the wallet repository; the withdraw screen's wallet list reads it as [value].
 */
class TransferUseCase(val value: WalletRepository)
