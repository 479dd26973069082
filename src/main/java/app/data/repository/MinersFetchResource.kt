/*
 * Fetches the miner list from the miners API and maps it to domain Miners objects, storing nothing
 * locally.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.miner.MinersDto
import org.midetia.domain.model.miner.Miners
import retrofit2.Response

class MinersFetchResource(
    private val repository: MinerRepositoryImpl,
    dispatcher: CoroutineConfig
) : NetworkOnlyResource<List<MinersDto>, List<Miners>?>(errorHandler = dispatcher) {

    override suspend fun fetchFromNetwork(): Response<List<MinersDto>> =
        repository.minersApi.getMiners()

    override suspend fun saveCallResult(item: List<MinersDto>) {
        // Nothing is cached for this call.
    }

    /**
     * Emits one value: each MinersDto mapped in order, or null when the body is null; an empty
     * body gives an empty list, not null.
     */
    override fun loadFromCache(data: List<MinersDto>?): Flow<List<Miners>?> = flow {
        MinersPassDataToUi(miners = data).passDataToUI(this)
    }


}
