/*
 * Turns a numeric menu command from the more screen into an action. Commands 100, 400, 500 and 800
 * navigate at once. Commands 200 and 300 open a dialog and act only in its callback. Commands 600
 * and 700 navigate only when referral codes or biometrics are ready, and otherwise show a message.
 * Any other number does nothing. Each branch works through the fragment's nav controller, child
 * fragment manager or stored data.
 */
package app.home.nav

import android.os.Build
import androidx.core.content.edit
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import org.midetia.r2pool.R
import org.midetia.r2pool.view.dialogs.LogoutDialog
import org.midetia.r2pool.view.dialogs.SelectLanguageDialog
import org.midetia.r2pool.view.fragments.homeFragments.MoreFragment
import app.view.AppPreferences
import app.checks.ErrorMessages


class MoreMenuClickHandler(private val fragment: MoreFragment) : (Int) -> Unit {
    override fun invoke(command: Int) {
        when (command) {
            // ActionOnlyNavDirections carries an action id with an empty argument bundle.
            100 -> {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.toProfileFragment))
            }

            200 -> {
                val dialog = LogoutDialog()
                dialog.show(fragment.childFragmentManager, "Dialog")

                // On logout the stored token is removed and all database tables are cleared in a
                // new IO-dispatcher scope. That clearing is not awaited, so navigation to the
                // splash screen starts while it may still be running.
                dialog.onLogout = {
                    fragment.cryptoHelper.store.preferences.edit {
                        remove("Token Key")
                    }

                    CoroutineScope(Dispatchers.IO)
                        .launch { fragment.appDatabase.clearAllTables() }

                    fragment.findNavController().navigate(R.id.splashFragment)
                }
            }

            300 -> {
                val dialog = SelectLanguageDialog()
                dialog.show(fragment.childFragmentManager, "Dialog")

                // The language is saved only when AppPreferences.editor is non-null. When it is
                // null, the locale is still applied to the resources below, but it is not stored.
                dialog.onLanguageSelected = { selectedLanguage ->
                    dialog.dismiss()
                    // Update the locale
                    AppPreferences.editor?.let { editor ->
                        editor.putString("Locale Key", selectedLanguage)
                        editor.apply()
                    }

                    val resources = fragment.requireContext().resources
                    val locale: Locale
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Both branches set the JVM default locale and write it, with its layout
                        // direction, into the current resources. Only this API 24+ branch also
                        // creates a configuration context.
                        locale = Locale(selectedLanguage)
                        Locale.setDefault(locale)
                        val configuration = resources.configuration
                        configuration.setLocale(locale)
                        configuration.setLayoutDirection(locale)
                        fragment.requireContext().createConfigurationContext(configuration)
                        // The context made above is not used: the resources themselves take the locale.
                        resources.updateConfiguration(configuration, resources.displayMetrics)
                    } else {
                        locale = Locale(selectedLanguage)
                        Locale.setDefault(locale)
                        val configuration = resources.configuration
                        configuration.setLocale(locale)
                        configuration.setLayoutDirection(locale)

                        resources.updateConfiguration(
                            configuration,
                            resources.displayMetrics
                        )
                    }
                    // Refresh the activity to apply the changes
                    fragment.requireActivity().recreate()
                }
            }

            400 -> {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_more_to_aboutFragment))
            }

            500 -> {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_more_to_companyFragment))
            }

            600 -> {
                // While the referral codes are not loaded yet, a loading message is shown instead of
                // navigating.
                if (fragment.referralCodes != null) {

                    // The list is copied into an array because the directions class takes
                    // Array<String?>. The null check above guards this second read of the
                    // property.
                    val referralCodes = fragment.referralCodes!!.toTypedArray()

                    val action = ActionMoreToReferralInfo(referralCodes)
                    fragment.findNavController().navigate(action)
                } else {
                    ErrorMessages.showMessage(
                        fragment,
                        fragment.getString(R.string.loading_text)
                    )
                }
            }

            700 -> {
                if (fragment.biometricManagerUtil.available) {
                    // Each emission whose data is non-null navigates to the fingerprint screen.
                    // Emissions with null data are ignored. The observer lives as long as the
                    // fragment's view.
                    fragment.userViewModel.user
                        .observe(fragment.viewLifecycleOwner) {
                            it.data?.let { user -> ErrorMessages.navigate(fragment.findNavController(), ActionMoreToFingerprint(user)) }
                        }
                } else {
                    ErrorMessages.showMessage(
                        fragment,
                        fragment.getString(R.string.not_supporting_fingerprint)
                    )
                }
            }

            800 -> {
                fragment.findNavController().navigate(R.id.supportFragment)
            }

        }
    }
}
