/*
 * Callback for a failed biometric attempt that shows a short message on the intro fragment and
 * writes a matching breadcrumb to Crashlytics.
 */
package app.license

import app.checks.ErrorMessages
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

internal class BiometricFailHandler(private val fragment: IntroFragment) : () -> Unit {
    override fun invoke() {
        ErrorMessages.showMessage(fragment, "Fail")
        FirebaseCrashlytics.getInstance().log("Fail with authentication")
    }
}
