/*
 * Runs the e-mail login on the login fragment only after the license asset has been checked. The
 * license asset flow from mainViewModel is collected while the fragment is at least started, and
 * each result is mapped with flatMapLatest. A success whose parsed version equals
 * mainViewModel.pendingToken starts viewModel.loginWithEmail with the typed credentials. A version
 * mismatch, or an error with code 404, opens the license screen instead. The function suspends
 * until the outer collect ends, and it discards every emitted value, so its effects are only
 * navigation, stored preferences and messages.
 */
package app.license

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.asFlow
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import app.view.ViewAnimations
import com.google.gson.Gson
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.midetia.domain.model.asset.LicenseVersion
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.loginFragments.LoginWithEmailFragment

/**
 * Checks if the license has been agreed upon and handles navigation based on this check.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun LoginWithEmailFragment.checkLicenseCoroutine() {

    mainViewModel.getLicenseAsset()
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .flatMapLatest { result ->
            if (result is MResult.Success) {
                val asset = result.data
                // The asset's data is turned into text and read by Gson as a LicenseVersion.
                val license =
                    Gson().fromJson(asset?.data.toString(), LicenseVersion::class.java)
                val shouldTriggerEmailLogin =
                    license.version == mainViewModel.pendingToken
                if (!shouldTriggerEmailLogin) {
                    val bundle = Bundle()
                    findNavController().navigate(
                        R.id.toLicenseFragment,
                        bundle,
                        null,
                        null
                    )
                    // The emitted null only satisfies flatMapLatest's need for a flow; the final
                    // collect ignores it.
                    flow { emit(null) }
                } else {
                    // The nested collect suspends inside this lambda until the login flow ends, so
                    // the login outcome is handled before the asset is emitted below.
                    viewModel.loginWithEmail(ErrorMessages.textOf(binding!!.emailInput), ErrorMessages.textOf(binding!!.passwordInput)).asFlow()
                        .flatMapLatest { loginResult ->
                            when (loginResult) {
                                is MResult.Success -> {
                                    // Remember the entered e-mail and mark the user as logged in
                                    val email = ErrorMessages.textOf(binding!!.emailInput)
                                    // The trimmed e-mail is stored under the "Email Key" entry
                                    // before navigating home.
                                    sharedPref.storage.save("Email Key", email.trim())
                                    sharedPref.setLoggedIn(true)
                                    ErrorMessages.navigate(
                                        findNavController(),
                                        ActionOnlyNavDirections(R.id.action_global_home)
                                    )
                                }

                                is MResult.Error -> {
                                    loginResult.error?.throwable?.message
                                    // Errors other than 400 are shown through viewModel.message;
                                    // a 400 says the credentials are wrong. The button works again.
                                    if (loginResult.error?.code == 400) {
                                        ErrorMessages.showMessage(this@checkLicenseCoroutine,
                                            getString(R.string.login_with_email_error, getString(R.string.wrong_credential)))
                                    }
                                    // This runs for every login error, whether or not the code is
                                    // 400.
                                    ViewAnimations.resetButton(binding!!.loginBtn, true)
                                }

                                else -> {}
                            }
                            flow { emit(null) }
                        }
                        .collect()
                    flow { emit(asset) }
                }
            } else if (result is MResult.Error) {
                result.error?.throwable?.message
                // A missing code counts as 0, so only an explicit 404 sends the user to the
                // license screen; any other error just emits its error value.
                val code = result.error?.code ?: 0
                if (code == 404) {
                    val bundle = Bundle()
                    findNavController().navigate(
                        R.id.toLicenseFragment, bundle, null, null
                    )
                }
                flow { emit(result.error) }
            } else {
                flow { emit(null) }
            }
        }
        .collect()
}
