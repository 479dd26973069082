package repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import app.data.repository.WithdrawPassDataToUi
import app.data.repository.WithdrawRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.withdraw.WithdrawDto
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.domain.model.withdraw.WithdrawBody
import retrofit2.Response

/**
 * Creates the withdraw of a transfer from the given request body and emits the returned withdraw
 * mapped to the domain model. Nothing is kept.
 */
class WithdrawResource(
    private val repository: WithdrawRepositoryImpl,
    private val withdrawBody: WithdrawBody,
    errorHandler: CoroutineConfig
) : NetworkOnlyResource<WithdrawDto, Withdraw?>(errorHandler) {

    override suspend fun fetchFromNetwork(): Response<WithdrawDto> =
        repository.withdrawApi.createWithdraw(body = withdrawBody)

    override suspend fun saveCallResult(item: WithdrawDto) {
        // Nothing is cached for this call.
    }

    /**
     * A missing body gives null, so a failed call still reaches the collector as an Error.
     */
    override fun loadFromCache(item: WithdrawDto?): Flow<Withdraw?> = flow {
        WithdrawPassDataToUi(withdrawDto = item).passDataToUI(collector = this)
    }
}
