/*
 * Loads prices each time the view's lifecycle reaches STARTED and cancels collection when it falls
 * below that state.
 */
package app.di.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment

suspend fun TransferFragment.getPricesRoutine() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        withdrawViewModel.loadPrices()
            .collect(GetPricesResultCollector(this@getPricesRoutine))
    }
}
