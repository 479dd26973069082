package usecase.withdraw

import app.domain.repository.WithdrawRepository

/**
 * Wraps the withdraw repository for creating withdraws and transfers, which read it as
 * [repository] or [service] (the same object).
 */
class CreateWithdrawUseCase(val repository: WithdrawRepository) {

    val service: WithdrawRepository get() = repository
}
