package usecase.wallet

import app.domain.repository.WalletRepository

/**
 * Wraps the wallet repository; the wallet-by-id call reads it as [value].
 */
class GetDepositAddressUseCase(val value: WalletRepository)
