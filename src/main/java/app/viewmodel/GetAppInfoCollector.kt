/*
 * Forwards each app-info result to the wrapped collector. When a success carries data, it first
 * stores licenseLatestVersion in viewModel.pendingToken. CreateLicenseAssetCoroutine reads that
 * token, so app info should be fetched before the license is created.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.AppInfo
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.MainViewModel

class GetAppInfoCollector(
    private val collector: FlowCollector<MResult<AppInfo>>,
    private val viewModel: MainViewModel,
) : FlowCollector<MResult<AppInfo>> {
    override suspend fun emit(value: MResult<AppInfo>) {
        if (value is MResult.Success) {
            value.data?.let {
                viewModel.pendingToken = it.licenseLatestVersion
            }
        }
        collector.emit(value)
    }
}
