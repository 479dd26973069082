/*
 * Deletes the wallet whose id comes from the fragment's walletId argument and reports the outcome.
 * On success it shows a confirmation and navigates up. On error it shows a fixed message, updates
 * the button state and resets the delete button so the user can try again.
 */
package app.di.fragments

import android.util.Log
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import app.view.ViewAnimations
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment

suspend fun deleteWalletCoroutine(
    fragment: ModifyWalletFragment
) {
    // The block is suspended while below STARTED and runs once, so the delete is not sent again
    // when the fragment re-enters STARTED.
    fragment.lifecycle.whenStarted {
        ModifyWalletFragment.DEFAULT_MODE
        val deleteWalletFlow = fragment.viewModel.deleteWallet(fragment.args.walletId)
        // Results that are neither Success nor Error are ignored, and a success may carry a null
        // wallet, which is only logged.
        deleteWalletFlow.collect { result: MResult<Wallet?> ->
            if (result is MResult.Success) {
                val wallet = result.data
                Log.d("R2PoolDataFUCK DELETE-->" ,"sucess delete $wallet")
                val successMsg = fragment.getString(R.string.wallet_delete_success)
                ErrorMessages.showMessage(fragment, successMsg)
                fragment.findNavController().navigateUp()
            }
            if (result is MResult.Error) {
                val message = result.error?.throwable?.message
                val code = result.error?.code?.toInt()
                ErrorMessages.showMessage(fragment,"Something with deleting wallet")
                // The button state is updated before the delete button's progress animation is
                // reset.
                fragment.updateButtonState()
                ViewAnimations.resetButton(fragment.binding.deleteBtn, true)
            }
        }
    }
}
