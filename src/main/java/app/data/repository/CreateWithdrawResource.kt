/*
 * Creates a withdrawal by sending the given WithdrawBody through the withdraw API, then maps the
 * returned WithdrawDto to a Withdraw for collectors; saveCallResult keeps nothing, so the result
 * comes only from the network response.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.withdraw.WithdrawDto
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.domain.model.withdraw.WithdrawBody
import retrofit2.Response

class CreateWithdrawResource(
    private val repository: WithdrawRepositoryImpl,
    private val withdrawBody: WithdrawBody,
    dispatcher: CoroutineConfig
) : NetworkOnlyResource<WithdrawDto, Withdraw?>(errorHandler = dispatcher) {

    override suspend fun fetchFromNetwork(): Response<WithdrawDto> =
        repository.withdrawApi.createWithdraw(body = withdrawBody)

    override suspend fun saveCallResult(item: WithdrawDto) {
        // Nothing is cached for this call.
    }

    /**
     * Emits one value: the mapped Withdraw, or null for a null body.
     */
    override fun loadFromCache(data: WithdrawDto?): Flow<Withdraw?> = flow {
        WithdrawPassDataToUi(withdrawDto = data).passDataToUI(collector = this)
    }


}
