package app.data.repository

import app.coroutines.CoroutineConfig
import app.data.remote.NetworkBoundResource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.basic.AppInfoDto

class AppInfoFetcher(
    private val repository: AssetRepository,
    config: CoroutineConfig
) : NetworkBoundResource2<AppInfoDto, AppInfoDto>(config) {

    override suspend fun saveCallResult(data: AppInfoDto) {
        // App info is not stored locally
    }

    /**
     * App info is fetched fresh on every call through assetApi, and saveCallResult keeps nothing.
     */
    override suspend fun fetchFromNetwork() = repository.assetApi.getAppInfo()

    /**
     * The response passes unchanged to PassAppInfoToUi, which receives this flow's collector.
     * Input and output types are the same, so nothing is mapped.
     */
    override fun loadFromCache(data: AppInfoDto): Flow<AppInfoDto> = flow { PassAppInfoToUi(data)(this) }
}
