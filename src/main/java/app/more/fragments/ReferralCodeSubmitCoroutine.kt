package app.more.fragments

import app.checks.ErrorMessages
import androidx.navigation.fragment.findNavController
import app.view.ViewAnimations
import kotlinx.coroutines.CoroutineScope
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.AddReferralCodeFragment
import org.midetia.r2pool.viewModels.ReferralViewModel

/**
 * Submits the entered referral code and reacts to the outcome: on success shows a
 * confirmation; on an error shows a message (for a 400 the invalid-code one) and re-enables the
 * button.
 */
suspend fun CoroutineScope.ReferralCodeSubmitCoroutine(fragment: AddReferralCodeFragment) {
    // The fragment's viewModel is read before the input text and the submit flow run.
    val viewModel: ReferralViewModel = fragment.viewModel.value

    val referralCode = ErrorMessages.textOf(fragment.binding!!.referralCodeInput)
    // Each state the flow emits is handled in order; this call suspends until the flow completes.
    viewModel.addReferralCode(referralCode).collect { state: MResult<User> ->
        if (state is MResult.Success) {
            ErrorMessages.showMessage(fragment,
                fragment.getString(R.string.add_referral_code_success)
            )
            fragment.findNavController().navigateUp()
        }
        if (state is MResult.Error) {
            // A missing error or code becomes 0, which never equals 400.
            val errorCode = state.error?.code ?: 0

            // A 400 shows the invalid-code message, any other error its own message; either way
            // the button is enabled again.
            if (errorCode == 400){
                ErrorMessages.showMessage(fragment,
                    fragment.getString(R.string.invalide_referral_code)
                )
            } else {
                ErrorMessages.showMessage(fragment, ErrorMessages.getErrorMessage(state.error))
            }
            val resetButton = fragment.binding!!.addReferralCodeBtn
            ViewAnimations.resetButton(button = resetButton, bounce = true)

        }
    }
}
