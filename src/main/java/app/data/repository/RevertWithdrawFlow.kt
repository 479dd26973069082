/*
 * Asks the withdraw API to revert the withdrawal with the given id. The response is exposed as a
 * flow holding one Withdraw, or null when no DTO came back.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.withdraw.WithdrawDto
import org.midetia.data.remote.dto.withdraw.toWithdraw
import org.midetia.domain.model.withdraw.Withdraw
import retrofit2.Response

class RevertWithdrawFlow(private val withdrawRepository: WithdrawRepositoryImpl,
                         private val withdrawId: Int,
                         dispatchers: CoroutineConfig) : NetworkOnlyResource<WithdrawDto, Withdraw?>(dispatchers) {
    override suspend fun fetchFromNetwork(): Response<WithdrawDto> = withdrawRepository.withdrawApi.revertWithdraw(withdrawId)
    /**
     * Nothing is stored here, so callers get the reverted withdrawal only from loadFromCache.
     */
    override suspend fun saveCallResult(data: WithdrawDto) {
    }
    override fun loadFromCache(data: WithdrawDto?) = flow { emit(data?.toWithdraw()) }
}
