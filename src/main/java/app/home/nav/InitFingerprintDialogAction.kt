/*
 * Closes the fingerprint setup dialog, then navigates from home to the fingerprint screen with the
 * given user. Navigation goes through safeNavigate on the home fragment's nav controller.
 */
package app.home.nav

import androidx.navigation.fragment.findNavController
import org.midetia.domain.model.register.User
import org.midetia.r2pool.view.dialogs.InitFingerprintDialog
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment
import app.checks.ErrorMessages.safeNavigate

class InitFingerprintDialogAction(
    private val dialog: InitFingerprintDialog,
    private val user: User,
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        // The dialog is dismissed before navigating.
        dialog.dismiss()
        fragment.findNavController().safeNavigate(
            ActionHomeToFingerprint(
                user
            )
        )
    }
}
