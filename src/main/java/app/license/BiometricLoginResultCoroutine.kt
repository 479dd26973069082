/*
 * Handles each biometric login result on the intro fragment. On success it stores the token,
 * checks it through the registration view model and then navigates home. On error it shows the
 * error code.
 */
package app.license

import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.midetia.domain.model.register.AccessToken
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

internal fun IntroFragment.biometricLoginResult(it: MResult<*>) {
    if (it is MResult.Success)
        (it.data as AccessToken?)?.let { tokens ->
            sharedPref.saveToken("${tokens.tokenType} ${tokens.accessToken}")
            // The check is collected in the view lifecycle scope, so it stops when the view is
            // destroyed. Only Success results act, and any other result is ignored.
            registrationViewModel.flowTestToken().onEach {
                if (it is MResult.Success) {
                    val user = it.data as User?
                    ErrorMessages.showMessage(this, getString(R.string.loading_text))
                    ErrorMessages.navigate(findNavController(), ActionOnlyNavDirections(R.id.action_global_home))
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    if (it is MResult.Error) {
        // A null error shows code 0 in the message.
        val code = it.error?.code ?: 0
        ErrorMessages.showMessage(this, "There is something with login $code")
    }
}
