package app.di.fragments

import androidx.lifecycle.whenStarted
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment

/**
 * Runs the revert collection once the fragment is started, and not again on later restarts.
 */
suspend fun RevertWithdrawCoroutine(
    fragment: ConfirmationWithdrawFragment,
    withdrawId: Int
) {
    // Suspended while below STARTED and run once, so a return to STARTED sends nothing again.
    fragment.lifecycle.whenStarted {
        RevertWithdrawViewModelCoroutine(
            fragment,
            withdrawId
        )
    }
}
