/*
 * Turns the results of the license-asset creation flow into view-model state. A Success sets
 * AssetState.Success, records the license agreement in settings and forwards the asset. An Error
 * sets AssetState.Error. Any other result is dropped.
 */
package app.viewmodel

import app.checks.ErrorMessages
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.asset.Asset
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.MainViewModel

class CreateLicenseAssetCollector(
    private val viewModel: MainViewModel,
    private val collector: FlowCollector<Asset?>,
) : FlowCollector<MResult<Asset>> {
    override suspend fun emit(value: MResult<Asset>) {
        if (value is MResult.Success) {
            val license = value.data
            viewModel.mutableState.value = AssetState.Success(value.data)
            viewModel.settingsRepository.setLicenseAgreed(true)
            // Only successes reach the downstream collector, and it sees the asset after both
            // state and settings are updated.
            collector.emit(license)
        }
        if (value is MResult.Error) {
            value.error?.throwable?.message
            value.error?.code?.toInt()
            viewModel.mutableState.value = AssetState.Error(
                ErrorMessages.getErrorMessage(value.error)
            )
        }
    }
}
