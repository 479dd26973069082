/*
 * Drives the email login through the app host. A correct email and password lead to the license
 * and, once it is scrolled to its end and confirmed, to home. Wrong inputs leave their error on
 * the matching field wrapper. A refused password raises a warning dialog, and its accept button
 * returns to the intro.
 */
package apphost

import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.midetia.r2pool.R

class EmailLoginTest : AppTest() {

    @Test
    fun logsInWithEmailAndPassword() {
        host.launch()
        host.click("loginWithEmailBtn")
        host.type("emailInput", "demo@example.com")
        host.type("passwordInput", "demo-pass")
        host.click("loginBtn")
        assertEquals("licenseFragment", host.destination)
        host.scroll("license")
        host.click("confirmButton")
        assertEquals("home", host.destination)
    }

    @Test
    fun theEmailAndPasswordAreCheckedAndAWrongPasswordIsTold() {
        host.launch()
        host.click("loginWithEmailBtn")
        // Types both fields and taps login every time, so each case starts from the values given
        // here and not from the previous attempt's text; then returns the named wrapper's error.
        fun errorFor(email: String, password: String, wrapper: String): CharSequence? {
            host.type("emailInput", email)
            host.type("passwordInput", password)
            host.click("loginBtn")
            return (host.view(wrapper) as TextInputLayout).error
        }
        assertEquals(host.app.getString(R.string.email_empty_error), errorFor("", "demo-pass", "emailInputWrapper"))
        assertEquals(host.app.getString(R.string.invalid_email_error), errorFor("demo.example.com", "demo-pass", "emailInputWrapper"))
        assertEquals(host.app.getString(R.string.invalid_email_error), errorFor("a@b.io", "demo-pass", "emailInputWrapper"))
        assertEquals(host.app.getString(R.string.password_empty_error), errorFor("demo@example.com", "", "passwordInputWrapper"))

        // The email field still holds the valid address from the last call, so only the password
        // is changed here.
        host.type("passwordInput", "not-the-password")
        host.click("loginBtn")
        assertEquals(true, host.texts().contains("warningDialogTitleText: " +
            host.app.getString(R.string.login_with_email_error, host.app.getString(R.string.wrong_credential))))
        host.click("acceptBtn")
        assertEquals("introFragment", host.destination)
    }
}
