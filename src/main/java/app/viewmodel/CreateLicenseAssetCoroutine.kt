/*
 * Submits the license agreement as a new asset and routes the results through
 * CreateLicenseAssetCollector into the caller's collector. No flowOn is applied, so the request
 * flow runs in the caller's context.
 */
package app.viewmodel

import app.data.repository.AssetRepository
import app.data.repository.CreateAssetCall
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.asset.Asset
import org.midetia.domain.model.asset.CreateAssetBody
import org.midetia.domain.model.asset.LicenseVersion
import org.midetia.r2pool.viewModels.MainViewModel

class CreateLicenseAssetCoroutine(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Asset?>,
    ) {
        // GetAppInfoCollector fills pendingToken from the latest license version. If app info has
        // not been fetched yet, "1.0.0" is sent instead.
        val body = CreateAssetBody(
            "agreed_license_version",
            LicenseVersion(
                viewModel.pendingToken ?: "1.0.0"
            )
        )
        // Throws ClassCastException unless the wallet repository is an AssetRepository.
        val repo = viewModel.walletRepository.repository as AssetRepository
        CreateAssetCall(
            repo, body, repo.config
        ).asFlow().asNonNullResults().collect(
            CreateLicenseAssetCollector(viewModel, collector)
        )
    }
}
