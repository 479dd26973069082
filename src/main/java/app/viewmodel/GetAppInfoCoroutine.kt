/*
 * Fetches app info through AppInfoFetcher and hands each result to GetAppInfoCollector, which
 * updates pendingToken and then forwards the result.
 */
package app.viewmodel

import app.data.repository.AssetRepository
import app.data.repository.AppInfoFetcher
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.basic.AppInfo
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.MainViewModel

class GetAppInfoCoroutine(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<MResult<AppInfo>>,
    ) {
        // Throws ClassCastException unless authRepository.repository is an AssetRepository, which
        // supplies the config and localSource used below.
        val repo = viewModel.authRepository.repository as AssetRepository
        // flowOn(repo.localSource) moves only the upstream fetch into that context, while
        // collection stays in the caller's context.
        AppInfoFetcher(
            repo, repo.config
        ).asFlow().asNonNullResults().flowOn(
            repo.localSource
        ).collect(
            GetAppInfoCollector(
                collector, viewModel
            )
        )
    }
}
