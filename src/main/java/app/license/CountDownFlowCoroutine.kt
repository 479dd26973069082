/*
 * Collects the view model's countdown while the view is at least STARTED. Each restart takes a
 * fresh countDownFlow(), and every tick goes to CountDownTickCollector.
 */
package app.license

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment

internal suspend fun ConfirmationFragment.countDownFlowCoroutine() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

        val flow = viewModel.countDownFlow()

        flow.collect(
            CountDownTickCollector(
                this@countDownFlowCoroutine,
                this@repeatOnLifecycle
            )
        )
    }
}
