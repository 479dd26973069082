/*
 * Runs the license check for the confirmation screen while it is at least STARTED. It reads the
 * license asset and compares its version with the pending token. On a match it loads the user,
 * saves the email, sets the logged-in flag and goes home. On a mismatch or a 404 it clears the
 * flag and opens the license screen. Other errors only pass the error on.
 */
package app.license

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import app.viewmodel.LicenseAgreedAssetLoader
import com.google.gson.Gson
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.midetia.domain.model.asset.LicenseVersion
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment

class LicenseCheckCoroutine(private val fragment: ConfirmationFragment) {
    suspend operator fun invoke() {
        // flowWithLifecycle stops collecting below STARTED and starts again above it, which
        // repeats the whole check. flatMapLatest cancels an unfinished branch when a newer asset
        // result arrives.
        val requestFlow = fragment.mainViewModel.getLicenseAsset()
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .flatMapLatest { assetResult ->
            if(assetResult is MResult.Success) {
                val asset = assetResult.data
                // Matching license version: load the user first, then pass the asset on.
                if( Gson().fromJson(asset?.data.toString(),LicenseVersion::class.java).version ==
                    fragment.mainViewModel.pendingToken){
                    val requestUserFlow = fragment.viewModel.flowTestToken().flatMapLatest { userResult ->
                        if(userResult is MResult.Success) {
                            fragment.sharedPref.preferences.putString("Mobile Key", fragment.viewModel.email.trim())
                            fragment.sharedPref.setLoggedIn(true)
                            ErrorMessages.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.action_global_home))
                        }
                        if(userResult is MResult.Error) {
                            ErrorMessages.showMessage(fragment, ErrorMessages.getErrorMessage(userResult.error))
                        }
                        flow<Any?> { emit(null) }
                    }
                    // collect() suspends until the user flow completes, so the login steps and
                    // navigation finish before the asset is emitted downstream.
                    requestUserFlow.collect()
                    return@flatMapLatest flow<Any?> { emit(asset) }
                }
                else
                {
                    // A mismatch falls through past the error check to the final null emission.
                    fragment.sharedPref.setLoggedIn(false)
                    ErrorMessages.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.toLicenseFragment))
                }
            }

            if(assetResult is MResult.Error) {
                // Only a 404 leads to the license screen; any other error is just emitted, with no
                // navigation.
                if(assetResult.error?.code == 404) {
                    fragment.sharedPref.setLoggedIn(false)
                    ErrorMessages.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.toLicenseFragment))

                }
                return@flatMapLatest flow<Any?> { emit(assetResult.error) }
            }
            flow<Any?> { emit(null) }
        }
        // An empty collect drives the chain only for its side effects. It suspends until the
        // lifecycle-bound flow completes or the caller is cancelled.
        requestFlow.collect()
    }
}
