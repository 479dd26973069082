/*
 * Covers SMS login. A new number is taken through the code screen and the license to home. On
 * another number the test tries the number and code checks, the resend count-down and a code
 * arriving by SMS. A second login of the same number skips the license. The two extension
 * functions at the end open a More menu row by title and log out through it; FingerprintTest uses
 * them too.
 */
package apphost

import android.os.Looper
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.midetia.r2pool.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SmsLoginTest : AppTest() {

    @Test
    fun aNewNumberLogsInWithTheSmsCodeAndAcceptsTheLicense() {
        host.launch()
        host.type("mobileInput", "09123334455")
        host.click("loginBtn")
        assertEquals("confirmationFragment", host.destination)
        host.code("09123334455")
        assertEquals("licenseFragment", host.destination)
        assertTrue(host.texts().contains("description: Terms of use of the mining pool"))
        host.click("confirmButton") // not before the license is read to its end
        assertEquals("licenseFragment", host.destination)
        host.scroll("license")
        host.click("confirmButton")
        assertEquals("home", host.destination)
    }

    @Test
    fun theNumberAndTheCodeAreChecked() {
        host.launch()
        host.click("loginBtn")
        // Tapping login with an empty field gives the empty error; ten digits give the validation
        // error instead.
        assertEquals(host.app.getString(R.string.empty_mobile_error), (host.view("mobileInputWrapper") as TextInputLayout).error)
        host.type("mobileInput", "0912000000")
        host.click("loginBtn")
        assertEquals(host.app.getString(R.string.mobile_input_validation_error), (host.view("mobileInputWrapper") as TextInputLayout).error)

        host.type("mobileInput", "09120000002")
        host.click("loginBtn")
        // Picks a code that surely differs from the one the server sent: if that is 000000 the
        // wrong code is 111111, otherwise it is 000000.
        val wrong = if (server.lastSmsCode("09120000002") == "000000") "111111" else "000000"
        // One digit goes into each of the six boxes, in order.
        listOf("firstInput", "secondInput", "thirdInput", "fourthInput", "fifthInput", "sixthInput")
            .forEachIndexed { i, box -> host.type(box, wrong[i].toString()) }
        assertEquals("confirmationFragment", host.destination)
        assertEquals(host.app.getString(R.string.incorrect_verify_code), (host.view("errorText") as TextView).text.toString())

        // a new code only once the count-down has run out
        val resend = host.view("resendCode") as TextView
        assertTrue(resend.text.startsWith(host.app.getString(R.string.resend_code) + " 00:"))
        assertEquals(false, resend.isClickable)
        // Moving the main looper 31 seconds ahead runs the count-down out without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(host.app.getString(R.string.resend_code), resend.text.toString())
        host.click("resendCode")
        // A resend starts the count-down again, so its display is back in the twenties.
        assertTrue(resend.text.startsWith(host.app.getString(R.string.resend_code) + " 00:2"))

        // the code read from the SMS by the receiver logs in
        host.sms("09120000002")
        assertEquals("licenseFragment", host.destination)
    }

    @Test
    fun aSecondLoginSkipsTheLicenseAlreadyAccepted() {
        host.launch()
        host.type("mobileInput", "09120000001")
        host.click("loginBtn")
        host.code("09120000001")
        host.scroll("license")
        host.click("confirmButton")
        host.click("cancelBtn")
        host.logOut() // the server rejects the dropped token: back to registration
        assertEquals("introFragment", host.destination)

        host.click("loginBtn") // the number is remembered
        host.code("09120000001")
        // The license accepted in the first login is not shown again, so the code leads straight
        // to home.
        assertEquals("home", host.destination)
    }
}

/** Taps the More tab's menu row with this title. */
fun AppHost.menu(title: Int) {
    tab("more")
    clickText(app.getString(title))
}

/**
 * Logs out through the More menu and confirms the dialog.
 */
fun AppHost.logOut() {
    menu(R.string.logout)
    click("acceptBtn")
}
