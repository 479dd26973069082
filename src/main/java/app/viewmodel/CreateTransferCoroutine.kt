/*
 * Creates a transfer by converting the TransferBody with toWithdrawBody and wrapping it in a
 * WithdrawResource with the repository's error handler. The resource's flow runs on the repository
 * dispatcher, and TransferResultCollector hands every non-null result to the caller.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.withdraw.TransferBody
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.domain.model.withdraw.toWithdrawBody
import org.midetia.r2pool.viewModels.WithdrawViewModel
import app.data.repository.WithdrawRepositoryImpl
import app.data.repository.asNonNullResults
import repository.WithdrawResource

suspend fun createTransferCoroutine(
    viewModel: WithdrawViewModel,
    withdrawBody: TransferBody,
    collector: FlowCollector<MResult<Withdraw>>
) {

    // The repository comes from createWithdrawUseCase here, but the confirm call takes it from
    // confirmWithdrawUseCase. It throws ClassCastException if the service is another implementation.
    val withdrawRepository = viewModel.createWithdrawUseCase.service as WithdrawRepositoryImpl
    val withdrawResource = WithdrawResource(
        withdrawRepository,
        withdrawBody.toWithdrawBody(),
        withdrawRepository.errorHandler
    )

    // collect suspends until the resource flow completes, so this function returns only after the
    // last result has been forwarded.
    withdrawResource.asFlow().asNonNullResults().flowOn(withdrawRepository.dispatcher).collect(TransferResultCollector(collector))

}

/**
 * Adds nothing to the values; each emission is passed unchanged to the wrapped collector.
 */
class TransferResultCollector(private val collector: FlowCollector<MResult<Withdraw>>): FlowCollector<MResult<Withdraw>> {
    override suspend fun emit(value: MResult<Withdraw>) {
        collector.emit(value)
    }
}
