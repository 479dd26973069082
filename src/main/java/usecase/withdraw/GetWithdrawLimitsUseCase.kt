package usecase.withdraw

import app.domain.repository.WithdrawRepository

/**
 * Wraps the withdraw repository; the withdraw-states call reads it as [value].
 */
class GetWithdrawLimitsUseCase(val value: WithdrawRepository)
