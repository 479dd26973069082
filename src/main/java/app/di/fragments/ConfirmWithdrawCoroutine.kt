package app.di.fragments

import androidx.lifecycle.whenStarted
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment

/**
 * Runs the confirm collection once the fragment is started, and not again on later restarts.
 */
suspend fun ConfirmWithdrawCoroutine(fragment: ConfirmationWithdrawFragment, withdrawId: Int) {
    // Suspended while below STARTED and run once, so a return to STARTED sends nothing again.
    fragment.lifecycle.whenStarted {
        ConfirmWithdrawViewModelCoroutine(fragment, withdrawId)
    }
}
