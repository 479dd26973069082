package app.home.nav

import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment

class RepeatingDataFetcher(private val fragment: HomeFragment) {
    // Refreshes the user once a minute for as long as the coroutine runs
    suspend operator fun invoke() {
        // The loop ends only when the calling coroutine is cancelled, since delay is cancellable.
        while (true) {
            fragment.viewModel.getUserOnly()
            delay(1.minutes.inWholeMilliseconds)
        }
    }
}

/** Runs the fetcher as a coroutine's whole body: scope.launch(block = RepeatingDataFetcher(fragment)). */
fun CoroutineScope.launch(block: RepeatingDataFetcher): Job = launch { block() }
