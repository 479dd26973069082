/*
 * Dialog callback, usable as a () -> Unit, that dismisses the warning dialog and then pops the
 * login fragment's back stack.
 */
package app.license

import androidx.navigation.fragment.findNavController
import org.midetia.r2pool.view.dialogs.WarningDialog
import org.midetia.r2pool.view.fragments.loginFragments.LoginWithEmailFragment

class DismissWarningAction(private val dialog: WarningDialog, private val fragment: LoginWithEmailFragment) : () -> Unit {
    override operator fun invoke() {
        dialog.dismiss()
        fragment.findNavController().popBackStack()
    }
}
