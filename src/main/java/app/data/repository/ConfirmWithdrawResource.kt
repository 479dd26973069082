/*
 * Confirms one withdrawal by id through the withdraw API and turns the returned WithdrawDto into a
 * Withdraw for collectors; no response is stored locally.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.withdraw.WithdrawDto
import org.midetia.domain.model.withdraw.Withdraw
import retrofit2.Response

class ConfirmWithdrawResource(
    private val repository: WithdrawRepositoryImpl,
    private val withdrawId: Int,
    dispatcher: CoroutineConfig
) : NetworkOnlyResource<WithdrawDto, Withdraw?>(errorHandler = dispatcher) {

    override suspend fun fetchFromNetwork(): Response<WithdrawDto> =
        repository.withdrawApi.confirmWithdraw(id = withdrawId)

    override suspend fun saveCallResult(item: WithdrawDto) {
        // Nothing is cached for this call.
    }

    /**
     * Emits a single value per collection: the mapped Withdraw, or null when data is null.
     */
    override fun loadFromCache(data: WithdrawDto?): Flow<Withdraw?> = flow {
        WithdrawPassDataToUi(withdrawDto = data).passDataToUI(collector = this)
    }


}
