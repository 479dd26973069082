package usecase.withdraw

import app.domain.repository.WithdrawRepository

/**
 * Wraps the withdraw repository; the withdraw revert reads it as [repository].
 */
class GetWithdrawFeeUseCase(val repository: WithdrawRepository)
