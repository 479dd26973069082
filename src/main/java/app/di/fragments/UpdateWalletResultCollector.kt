/*
 * Handles a wallet update result for ModifyWalletFragment. On success it shows a confirmation and
 * pops back to the previous screen.
 */
package app.di.fragments

import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment

class UpdateWalletResultCollector(private val fragment: ModifyWalletFragment) : FlowCollector<MResult<*>> {

    override suspend fun emit(value: MResult<*>) {
        when (value) {
            is MResult.Loading -> {

            }
            is MResult.Success -> {
                ErrorMessages.showMessage(fragment, fragment.getString(R.string.success_update_profile_msg))
                fragment.findNavController().popBackStack()
            }
            is MResult.Error -> {
                // A missing error code is passed as 0. The message is shown only when it is not
                // empty.
                fragment.handleErrorCode(value.error?.code ?: 0)
                val msg = ErrorMessages.getErrorMessage(value.error)
                if (msg.isNotEmpty())
                    ErrorMessages.showMessage(fragment, msg)
            }
        }
    }
}
