package app.viewmodel

import app.data.repository.CreateWithdrawResource
import app.data.repository.WithdrawRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.domain.model.withdraw.WithdrawBody
import org.midetia.r2pool.viewModels.WithdrawViewModel

class CreateWithdrawCoroutine(
    private val viewModel: WithdrawViewModel,
    private val withdrawBody: WithdrawBody
) {
    suspend operator fun invoke(
        collector: FlowCollector<MResult<Withdraw>>,
    ) {
        // Throws ClassCastException unless the use case's repository is a WithdrawRepositoryImpl,
        // which supplies the error handler and dispatcher used below.
        val repo = viewModel.createWithdrawUseCase.repository as WithdrawRepositoryImpl
        // flowOn only moves the upstream resource flow into the repo.dispatcher context.
        // Collection stays in the caller's context.
        CreateWithdrawResource(
            repo, withdrawBody, repo.errorHandler
        ).asFlow().asNonNullResults().flowOn(
            repo.dispatcher
        ).collect(
            CreateWithdrawCollector(collector)
        )
    }
}
