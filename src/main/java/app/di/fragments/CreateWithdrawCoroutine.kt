/*
 * Sends a withdraw request through the fragment's view model and reacts to each result the
 * returned flow emits. A success with data resets the proceed button and navigates to confirmation
 * with the withdraw and the chosen wallet's name, address and currency. A success without data
 * shows a short message instead. An error resets the button, passes the error code to the fragment
 * and shows the API message when there is one.
 */
package app.di.fragments

import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.domain.model.withdraw.WithdrawBody
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment
import app.view.ViewAnimations
import app.checks.ErrorMessages
import androidx.lifecycle.whenStarted

suspend fun CreateWithdrawCoroutine(fragment: WithdrawFragment, body: WithdrawBody, wallet: Wallet) {
    // Suspended while below STARTED and run once, so a return to STARTED sends nothing again.
    fragment.lifecycle.whenStarted {
        fragment.viewModel.createWithdraw(body).collect(object : FlowCollector<MResult<Withdraw>> {
            override suspend fun emit(value: MResult<Withdraw>) {
                when (val result = value) {
                    is MResult.Loading -> {
                        val body = result.data
                    }

                    is MResult.Success -> {
                        val withdraw = result.data
                        ViewAnimations.resetButton(
                            fragment.binding.proceedBtn,
                            false
                        )
                        // With no withdraw in the result there is nothing to confirm, so the user
                        // gets a short text instead of a navigation.
                        if (withdraw != null) {
                            val action =
                                ActionWithdrawToConfirmation(
                                    withdraw,
                                    wallet.name.toString(),
                                    wallet.address.toString(),
                                    wallet.currency
                                )
                            fragment.findNavController().navigate(action)
                        } else {
                            ErrorMessages.showMessage(fragment, "response is null")
                        }
                    }

                    is MResult.Error -> {
                        val errorMsg = result.error?.throwable?.message
                        // A missing error or missing code falls back to 0, so handleErrorCode is
                        // still called, with 0 when the failure carried no code.
                        val code = result.error?.code ?: 0
                        ViewAnimations.resetButton(
                            fragment.binding!!.proceedBtn,
                            true
                        )
                        fragment.handleErrorCode(code)
                        val apiMessage = ErrorMessages.getErrorMessage(result.error)
                        // An empty message from getErrorMessage means nothing is shown, though the
                        // error code has already been handled above.
                        if (apiMessage.isNotEmpty()) {
                            ErrorMessages.showMessage(fragment, apiMessage)
                        }
                    }
                }
            }
        })
    }
}
