/*
 * Fetches the price list from the withdraw API and maps it to domain Price objects; saveCallResult
 * stores nothing.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.basic.PriceDto
import org.midetia.domain.model.basic.Price
import retrofit2.Response

class PricesFetchResource(
    private val repository: WithdrawRepositoryImpl,
    dispatcher: CoroutineConfig
) : NetworkOnlyResource<List<PriceDto>, List<Price>?>(errorHandler = dispatcher) {

    override suspend fun fetchFromNetwork(): Response<List<PriceDto>> =
        repository.withdrawApi.getPrices()

    override suspend fun saveCallResult(item: List<PriceDto>) {
        // Nothing is cached for this call.
    }

    /**
     * Emits a single list with each PriceDto converted in order; a null body yields null while an
     * empty one yields an empty list.
     */
    override fun loadFromCache(data: List<PriceDto>?): Flow<List<Price>?> = flow {
        PricesPassDataToUi(data).passDataToUI(this)
    }

}
