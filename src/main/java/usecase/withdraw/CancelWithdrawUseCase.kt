package usecase.withdraw

import app.data.repository.WithdrawRepositoryImpl

/**
 * Wraps the withdraw repository; WithdrawViewModel pages the incomes from its [repository].
 */
class CancelWithdrawUseCase(val repository: WithdrawRepositoryImpl)
