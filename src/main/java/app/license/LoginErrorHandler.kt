package app.license

import app.extensions.loading
import app.logging.Logger
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

internal class LoginErrorHandler(private val fragment: IntroFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        // The user only sees "Error". The received string goes to the log.
        fragment.loading("Error")
        Logger.log("error with $it")
    }
}
