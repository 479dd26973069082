package app.di.fragments

import app.checks.repeatOnLifecycle
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment

/**
 * Runs the revert collection inside the fragment lifecycle's repeatOnLifecycle block.
 */
suspend fun RevertWithdrawCoroutine(
    fragment: ConfirmationWithdrawFragment,
    withdrawId: Int
) {
    fragment.lifecycle.repeatOnLifecycle {
        RevertWithdrawViewModelCoroutine(
            fragment,
            withdrawId
        )
    }
}
