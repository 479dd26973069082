/*
 * Collects the results of a transfer request for a TransferFragment. Loading is ignored. On
 * success it resets the proceed button and navigates to the withdraw confirmation screen with the
 * returned Withdraw. On error it resets the button, passes the error code to the fragment and
 * shows the server's message if it has one. The TransferBody it was built with supplies the
 * recipient shown on the confirmation screen.
 */
package app.di.fragments

import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import app.view.ViewAnimations
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.withdraw.TransferBody
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment

class CreateTransferResultCollector(private val fragment: TransferFragment, private val body: TransferBody) : FlowCollector<MResult<*>> {

    override suspend fun emit(value: MResult<*>) {
        when (value) {
            is MResult.Loading -> {

            }
            is MResult.Success -> {
                // The button is reset before the data check, so it also recovers when the
                // response carries no Withdraw.
                val btn = fragment.requireView().findViewById<CircularProgressButton>(R.id.proceedBtn)
                ViewAnimations.resetButton(btn, false)
                (value.data as? Withdraw?)?.let {

                    val walletName = fragment.getString(R.string.mobile)
                    val walletAddress = body.to_user_mobile
                    val walletCurrency = fragment.args.withdrawCurrency
                    // The confirmation screen gets the Withdraw, the mobile wallet label, the
                    // recipient's mobile number from the body and the currency from the fragment's
                    // navigation arguments.
                    val direction = ActionTransferFragmentToConfirmationWithdrawFragment(it, walletName, walletAddress, walletCurrency)
                    fragment.findNavController().navigate(direction)
                } ?: ErrorMessages.showMessage(fragment, "response is null")
            }
            is MResult.Error -> {
                // As for a withdraw: the button is reset, then the code is handled and the
                // server's message shown.
                ViewAnimations.resetButton(fragment.binding.proceedBtn, true)
                // When the error or its code is missing, 0 is passed on, so handleErrorCode is
                // always called.
                fragment.handleErrorCode(value.error?.code ?: 0)
                val apiMessage = ErrorMessages.getErrorMessage(value.error)
                if (apiMessage.isNotEmpty()) {
                    ErrorMessages.showMessage(fragment, apiMessage)
                }
            }
        }
    }
}
