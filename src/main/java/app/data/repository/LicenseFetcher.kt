/*
 * Fetches the license from the asset API without storing it locally, and maps the response to a
 * License for the flow's collector.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkOnlyResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.asset.LicenseDto
import org.midetia.data.remote.dto.asset.toLicense
import org.midetia.domain.model.asset.License

class LicenseFetcher(
    private val repository: AssetRepository,
    config: CoroutineConfig
) : NetworkOnlyResource<LicenseDto, License?>(config) {

    override suspend fun saveCallResult(data: LicenseDto) {
        // The license is not stored locally
    }

    override suspend fun fetchFromNetwork() = repository.assetApi.getLicense()

    /**
     * Unlike the wallet and app-info fetchers, a null response emits nothing at all, so the
     * collector sees the flow complete with no value rather than a null.
     */
    override fun loadFromCache(data: LicenseDto?): Flow<License?> = flow { if (data != null) emit(data.toLicense()) }
}
