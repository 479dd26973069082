package app.di.fragments

import app.checks.repeatOnLifecycle
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment

/**
 * Runs the confirm collection inside the fragment lifecycle's repeatOnLifecycle block.
 */
suspend fun ConfirmWithdrawCoroutine(fragment: ConfirmationWithdrawFragment, withdrawId: Int) {
    fragment.lifecycle.repeatOnLifecycle {
        ConfirmWithdrawViewModelCoroutine(fragment, withdrawId)
    }
}
