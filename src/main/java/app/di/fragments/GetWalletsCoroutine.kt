/*
 * Keeps the withdraw fragment's wallet list in step with the view model's wallets flow. Collection
 * runs on the fragment's own lifecycle, not its view lifecycle. whenStateAtLeast pauses the block
 * below STARTED rather than cancelling it. Loading results that carry data and Success results
 * both go to updateWallets. Errors first go through handleErrorCode and then become a message.
 */
package app.di.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import app.checks.ErrorMessages
import app.viewmodel.WalletsLoader
import kotlinx.coroutines.flow.flow
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment.Companion.updateWallets

class GetWalletsCoroutine(private val fragment: WithdrawFragment) {

    /**
     * Collects wallets to array for data transmission
     */
    suspend fun run() {
        // Collect only while the fragment is at least started
        fragment.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
            fragment.viewModel.wallets.collect { result ->
                if (result is MResult.Loading) {
                    val wallets = result.data
                    // A Loading result can already carry wallets, which are shown before the fresh
                    // result arrives.
                    if (wallets != null) {
                        fragment.updateWallets(wallets)
                    }
                }
                if (result is MResult.Success) {
                    // Handle data transmission success
                    val walletsResult = result.data
                    if (walletsResult != null) {
                        fragment.updateWallets(walletsResult)
                    }
                }
                if (result is MResult.Error) {
                    result.error?.throwable?.message
                    // A missing error or code is passed on as 0.
                    val error = result.error?.code ?: 0
                    fragment.handleErrorCode(error)
                    // Display the error message if there is one
                    val message = ErrorMessages.getErrorMessage(result.error)
                    // An empty message is not shown.
                    if (message.isNotEmpty()) {
                        ErrorMessages.showMessage(fragment, message)
                    }
                }
            }
        }
    }
}
