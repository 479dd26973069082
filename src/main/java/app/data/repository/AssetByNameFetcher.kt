/*
 * Loads one asset by the name given at construction from the asset API through the
 * AssetRepository's assetApi, and maps the response DTO to an Asset for the flow's collector.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.BaseFlowDataSource
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.asset.AssetDto
import org.midetia.data.remote.dto.asset.toAsset
import org.midetia.domain.model.asset.Asset

class AssetByNameFetcher(
    private val repository: AssetRepository,
    private val assetName: String,
    config: CoroutineConfig
) : BaseFlowDataSource<AssetDto, Asset?>(config) {
    override suspend fun fetchFromNetwork() = repository.assetApi.getAssetByName(assetName)

    /**
     * A null DTO is emitted as null, so each collection yields exactly one value.
     */
    override fun loadFromCache(data: AssetDto?) = flow { emit(data?.toAsset()) }
}
