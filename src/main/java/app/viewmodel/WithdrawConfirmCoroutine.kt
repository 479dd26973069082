/*
 * Confirms the withdrawal with the given id. A ConfirmWithdrawResource built on the confirm use
 * case's repository runs its flow on that repository's dispatcher, and each non-null result goes
 * through WithdrawResultCollector to the caller.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.r2pool.viewModels.WithdrawViewModel
import app.data.repository.ConfirmWithdrawResource
import app.data.repository.WithdrawRepositoryImpl
import app.data.repository.asNonNullResults

suspend fun withdrawConfirmCoroutine(
    viewModel: WithdrawViewModel,
    id : Int,
    collector: FlowCollector<MResult<Withdraw>>
) {

    // This takes confirmWithdrawUseCase's service; any other implementation throws
    // ClassCastException.
    val withdrawRepository = viewModel.confirmWithdrawUseCase.service as WithdrawRepositoryImpl
    val confirmWithdraw = ConfirmWithdrawResource(withdrawRepository, id, withdrawRepository.errorHandler)

    // The function suspends here until the confirm flow completes.
    confirmWithdraw.asFlow().asNonNullResults().flowOn(withdrawRepository.dispatcher).collect(
        WithdrawResultCollector(collector)
    )

}

class WithdrawResultCollector(private val collector: FlowCollector<MResult<Withdraw>>): FlowCollector<MResult<Withdraw>> {
    override suspend fun emit(value: MResult<Withdraw>) {
        collector.emit(value)
    }
}
