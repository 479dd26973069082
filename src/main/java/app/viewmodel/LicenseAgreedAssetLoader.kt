/*
 * Fetches the asset named agreed_license_version from the view model's networkRepository and
 * streams each result, passed through asNonNullResults, to the caller's collector via
 * LicenseAgreedAssetCollector; load suspends until that flow completes.
 */
package app.viewmodel

import app.data.repository.AssetByNameFetcher
import app.data.repository.AssetRepository
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.asset.Asset
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.MainViewModel

internal class LicenseAgreedAssetLoader(
    private val viewModel: MainViewModel,
) {

    suspend fun load(collector: FlowCollector<MResult<Asset>>) {
        // networkRepository must hold an AssetRepository, or this cast throws ClassCastException
        // before any fetch starts.
        val resource = viewModel.networkRepository.value as AssetRepository
        AssetByNameFetcher(
            repository = resource,
            assetName = "agreed_license_version",
            config = resource.config
        ).asFlow().asNonNullResults().collect(
            LicenseAgreedAssetCollector(
                collector = collector
            )
        )
    }
}
