/*
 * Gives BaseFlowDataSource a createAsset call that sends body through api.assetApi, and a one-item
 * flow that turns the returned AssetDto into an Asset, or emits null when no data arrives.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.BaseFlowDataSource
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.asset.AssetDto
import org.midetia.data.remote.dto.asset.toAsset
import org.midetia.domain.model.asset.Asset
import org.midetia.domain.model.asset.CreateAssetBody

class CreateAssetCall(
    val api: AssetRepository,
    val body: CreateAssetBody,
    dispatchers: CoroutineConfig
) : BaseFlowDataSource<AssetDto, Asset?>(dispatchers) {

    override suspend fun fetchFromNetwork() = api.assetApi.createAsset(body)

    override fun loadFromCache(data: AssetDto?) = flow {
        emit(data?.toAsset())
    }
}
