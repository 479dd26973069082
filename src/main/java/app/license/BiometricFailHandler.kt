package app.license

import app.extensions.loading
import app.logging.Logger
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

internal class BiometricFailHandler(private val fragment: IntroFragment) : () -> Unit {
    override fun invoke() {
        // A failed authentication shows "Fail" and is logged.
        fragment.loading("Fail")
        Logger.log("Fail with authentication")
    }
}
