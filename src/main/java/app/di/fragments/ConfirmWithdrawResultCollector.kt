/*
 * Handles each result of the confirm request on the confirmation fragment. On success it shows the
 * confirmed message and navigates to transactions. On an error it re-enables the accept button,
 * lets the fragment react to the error code and shows a message when there is one.
 */
package app.di.fragments

import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import app.view.ViewAnimations
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment

class ConfirmWithdrawResultCollector(private val fragment: ConfirmationWithdrawFragment) :
    FlowCollector<MResult<Withdraw?>> {
    override suspend fun emit(result: MResult<Withdraw?>) {
        if (result is MResult.Success) {
            ErrorMessages.showMessage(fragment, fragment.getString(R.string.withdraw_confirmed))
            fragment.findNavController().navigate(R.id.transactions)
        }
        if(result is MResult.Error) {
            result.error?.throwable?.message
            // With no error object the code falls back to 0, and handleErrorCode still runs with
            // that value.
            val code = result.error?.code?:0
            ViewAnimations.resetButton(fragment.binding.acceptBtn, true)
            fragment.handleErrorCode(code)
            val msg =  ErrorMessages.getErrorMessage(result.error)
            // An empty message shows nothing.
            if(msg.isNotEmpty()) {
                ErrorMessages.showMessage(fragment, msg)
            }
        }
    }
}
