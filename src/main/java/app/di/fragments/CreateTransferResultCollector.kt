package app.di.fragments

import androidx.navigation.fragment.findNavController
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
                (value.data as? Withdraw?)?.let {

                    // This is reached only when the data is a Withdraw, and the button is reset
                    // before navigating away.
                    val btn = fragment.requireView().findViewById<CircularProgressButton>(R.id.proceedBtn)
                    ViewAnimations.resetButton(btn, false)

                    // The recipient is a mobile number, so the confirmation screen gets the mobile
                    // label and to_user_mobile as its address.
                    val walletName = fragment.getString(R.string.mobile)
                    val walletAddress = body.to_user_mobile
                    val walletCurrency = fragment.coinViewModel.withdrawCurrency
                    val direction = ActionTransferFragmentToConfirmationWithdrawFragment(it, walletName, walletAddress, walletCurrency)
                    fragment.findNavController().navigate(direction)
                }
            }
            is MResult.Error -> {
            }
        }
    }
}
