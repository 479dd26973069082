/*
 * Reverts the withdraw with the given id through the revert use case's repository. It then relays
 * each non-null result to the caller's collector and suspends until the flow ends.
 */
package app.viewmodel

import app.data.repository.RevertWithdrawFlow
import app.data.repository.WithdrawRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.r2pool.viewModels.WithdrawViewModel
import util.CoroutineHelpers.Companion.flowOnContext

class RevertWithdrawCoroutine(
    private val viewModel: WithdrawViewModel,
    private val withdrawId: Int
) {
    suspend operator fun invoke(collector: FlowCollector<MResult<Withdraw>>) {
        // A repository of any type other than WithdrawRepositoryImpl throws ClassCastException
        // here.
        val repository = viewModel.revertWithdrawUseCase.repository as WithdrawRepositoryImpl
        // The revert flow uses the repository's error handler and is wrapped with its dispatcher.
        val flow = RevertWithdrawFlow(repository, withdrawId, repository.errorHandler).asFlow().asNonNullResults()
            .flowOnContext(repository.dispatcher)
        flow.collect(WithdrawResultForwarder(collector))
    }

    /**
     * Forwards each value unchanged, so an exception thrown by the downstream collector propagates
     * out of collect and stops collection of the revert flow.
     */
    private class WithdrawResultForwarder(
        private val collector: FlowCollector<MResult<Withdraw>>
    ) : FlowCollector<MResult<Withdraw>> {
        override suspend fun emit(value: MResult<Withdraw>) {
            collector.emit(value)
        }
    }
}
