/*
 * Submits a new wallet through the fragment's walletViewModel once the fragment is started, and
 * reacts to each result the flow emits. On success it shows the wallet_created message and pops
 * the back stack. On error it resets the submit button and shows a message built from the error
 * object.
 */
package app.di.fragments

import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import androidx.lifecycle.whenStarted
import app.view.ViewAnimations
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.CreateWalletFragment

suspend fun createWalletCoroutine(
    fragment: CreateWalletFragment,
    wallet: CreateWallet
) {
    // Suspended while below STARTED and run once, so a return to STARTED sends nothing again.
    fragment.lifecycle.whenStarted {
        CreateWalletFragment.INITIAL_INDEX
        val createWalletFlow = fragment.walletViewModel.createWallet(wallet)
        // A result that is neither Success nor Error matches neither check below and changes
        // nothing on screen.
        createWalletFlow.collect { result: MResult<Wallet> ->
            if (result is MResult.Success) {
                val wallet = result.data
                val successMsg = fragment.getString(R.string.wallet_created)
                ErrorMessages.showMessage(fragment, successMsg)
                fragment.findNavController().popBackStack()
            }
            if (result is MResult.Error) {
                val message = result.error?.throwable?.message
                val code = result.error?.code?.toInt()
                // The button is looked up when the error arrives, and requireView throws if the
                // fragment has no view at that moment.
                val submitBtn = fragment.requireView().findViewById<CircularProgressButton>(R.id.submitBtn)
                ViewAnimations.resetButton(submitBtn,true)
                ErrorMessages.showMessage(fragment, ErrorMessages.getErrorMessage(result.error))
            }
        }
    }
}
