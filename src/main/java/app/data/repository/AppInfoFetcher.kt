package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.basic.AppInfoDto
import org.midetia.domain.model.basic.AppInfo

class AppInfoFetcher(
    private val repository: AssetRepository,
    config: CoroutineConfig
) : NetworkOnlyResource<AppInfoDto, AppInfo?>(config) {

    override suspend fun saveCallResult(data: AppInfoDto) {
        // App info is not stored locally
    }

    /**
     * App info is fetched fresh on every call through assetApi, and saveCallResult keeps nothing.
     */
    override suspend fun fetchFromNetwork() = repository.assetApi.getAppInfo()

    /**
     * The response goes to passAppInfoToUi, which maps it to AppInfo for this flow's collector; a
     * null body gives null.
     */
    override fun loadFromCache(data: AppInfoDto?): Flow<AppInfo?> = flow { passAppInfoToUi(data) }
}
