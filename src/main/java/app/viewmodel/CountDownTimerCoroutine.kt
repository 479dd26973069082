package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.r2pool.viewModels.RegistrationViewModel

class CountDownTimerCoroutine(private val viewModel: RegistrationViewModel) {
    // Emits the remaining seconds once per second, storing each new value on the view model
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        // Example: starting at 30 emits 30, then 29 after one second.
        var remaining = viewModel.resendSeconds
        // The first value is emitted without being stored, since it came from the view model.
        collector.emit(remaining)
        remaining -= 1
        delay(1000)
        while (true) {
            viewModel.resendSeconds = remaining
            collector.emit(remaining)
            remaining -= 1
            delay(1000)
        }
    }
}
