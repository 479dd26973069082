package app.di.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment

/**
 * Runs the revert collection inside the fragment lifecycle's repeatOnLifecycle block.
 */
suspend fun RevertWithdrawCoroutine(
    fragment: ConfirmationWithdrawFragment,
    withdrawId: Int
) {
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        RevertWithdrawViewModelCoroutine(
            fragment,
            withdrawId
        )
    }
}
