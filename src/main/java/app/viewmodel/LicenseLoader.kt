/*
 * Reads the license from the view model's settingsRepository through a LicenseFetcher, hands the
 * flow to flowOnContext with the repository's localSource and collects it into the caller's
 * collector via LicenseCollector.
 */
package app.viewmodel

import app.data.repository.AssetRepository
import app.data.repository.LicenseFetcher
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.asset.License
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.MainViewModel
import util.CoroutineHelpers.Companion.flowOnContext

internal class LicenseLoader(
    private val viewModel: MainViewModel,
) {

    suspend fun load(collector: FlowCollector<MResult<License>>) {
        // settingsRepository must hold an AssetRepository, or the cast throws ClassCastException.
        val resource = viewModel.settingsRepository.value as AssetRepository
        LicenseFetcher(
            repository = resource,
            config = resource.config
        ).asFlow().asNonNullResults()
            .flowOnContext(resource.localSource)
            .collect(
                LicenseCollector(
                    collector = collector
                )
            )
    }
}
