/*
 * Callback for a login error string that shows a generic message on the intro fragment and logs
 * the string to Crashlytics.
 */
package app.license

import app.checks.ErrorMessages
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

internal class LoginErrorHandler(private val fragment: IntroFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        ErrorMessages.showMessage(fragment, "Error")
        FirebaseCrashlytics.getInstance().log("error with $it")
    }
}
