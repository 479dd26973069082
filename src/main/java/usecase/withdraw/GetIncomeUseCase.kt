package usecase.withdraw

import app.data.repository.WithdrawRepositoryImpl

/**
 * Wraps the withdraw repository; WithdrawViewModel pages the withdraws from its [repository].
 */
class GetIncomeUseCase(val repository: WithdrawRepositoryImpl)
