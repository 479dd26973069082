package usecase.withdraw

import app.domain.repository.WithdrawRepository

/**
 * Wraps the withdraw repository; the withdraw confirmation reads it as [service].
 */
class ConfirmWithdrawUseCase(val service: WithdrawRepository)
