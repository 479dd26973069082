/*
 * Runs the upstream collection that feeds a shared flow's state, following the sharing start
 * strategy. Eagerly collects at once, Lazily waits for the first subscriber, and any other
 * strategy follows the commands it derives from the subscriber count.
 */
package app.share

import app.checks.Sentinels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal suspend fun CoroutineScope.shareLaunchCoroutine(
    builtSharingStarted: SharingStarted,
    upstream: Flow<Any?>,
    _state: MutableSharedFlow<Any?>,
    initialValue: Any?
) {
    if (builtSharingStarted == SharingStarted.Eagerly) {
        upstream.collect(_state)
        return
    }

    if (builtSharingStarted == SharingStarted.Lazily) {
        // Start collecting once the first subscriber appears
        _state.subscriptionCount.first { it > 0 }
        upstream.collect(_state)
        return
    }

    // distinctUntilChanged drops repeated commands, and collectLatest cancels the running upstream
    // collection whenever a new command arrives.
    builtSharingStarted.command(_state.subscriptionCount)
        .distinctUntilChanged()
        .collectLatest { command: SharingCommand ->
        when (command) {
            SharingCommand.START -> upstream.collect(_state)
            // collectLatest has already cancelled the running collection
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                if (initialValue === Sentinels.NO_VALUE) {
                    _state.resetReplayCache()
                } else {
                    _state.tryEmit(initialValue)
                }
        }
    }
}
