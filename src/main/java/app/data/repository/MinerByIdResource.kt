/*
 * Loads one miner by the id given at construction through the NetworkOnlyResource hooks and maps
 * it to Miner, storing nothing locally.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.miner.MinerDto
import org.midetia.data.remote.dto.miner.toMiner
import org.midetia.domain.model.miner.Miner
import retrofit2.Response

class MinerByIdResource(
    private val repository: MinerRepositoryImpl,
    private val minerId: Int,
    errorHandler: CoroutineConfig
) : NetworkOnlyResource<MinerDto, Miner?>(errorHandler) {
    override suspend fun fetchFromNetwork(): Response<MinerDto> {
        return repository.minersApi.getMinersById(minerId, true)
    }

    override suspend fun saveCallResult(data: MinerDto) {
    }

    override fun loadFromCache(data: MinerDto?): Flow<Miner?> = flow {
        // A null body emits null and returns, so toMiner only runs on a present DTO. Either way,
        // exactly one value is emitted.
        if (data == null) return@flow emit(null)
        emit(data.toMiner())
    }
}
