package org.midetia.r2pool.view.fragments.homeFragments.minerFragments

import app.checks.ErrorMessages
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.midetia.domain.model.state.MResult

/**
 * Loads the fragment's miner (GET miners/{id}) and draws it, then again once a minute; the loop
 * ends only when the calling job is cancelled (MinerInfoFragment cancels it in onPause).
 */
suspend fun refreshMinerInfo(fragment: MinerInfoFragment) {
    while (true) {
        // The views are drawn on the main thread; the request runs on the repository's dispatcher.
        withContext(Dispatchers.Main) {
            fragment.minerViewModel.getMinerById(fragment.minerId).collect { result ->
                when (result) {
                    is MResult.Success -> result.data?.let { fragment.showMinerInfo(it) }
                    is MResult.Error -> {
                        ErrorMessages.showMessage(fragment, "There is error loading data")
                        fragment.handleErrorCode(result.error?.code ?: 0)
                    }
                    is MResult.Loading -> {}
                }
            }
        }
        delay(1.minutes.inWholeMilliseconds)
    }
}
