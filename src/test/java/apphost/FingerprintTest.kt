/*
 * Follows fingerprint login from switching it on to switching it off in one run. After an SMS
 * login and the license, home's offer leads to the fingerprint screen, where the password and a
 * recognized finger turn it on. After a later logout the fingerprint icon shows and a finger logs
 * in. Turning it off from the More menu hides the icon after the next logout.
 */
package apphost

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.midetia.r2pool.R

class FingerprintTest : AppTest() {

    @Test
    fun fingerprintLoginOnThenLoggingInWithTheFingerThenOff() {
        host.launch()
        host.type("mobileInput", "09120000001")
        host.click("loginBtn")
        host.code("09120000001")
        host.scroll("license")
        host.click("confirmButton")
        host.click("acceptBtn") // home's offer
        assertEquals("fingerprintFragment", host.destination)
        host.type("passwordInput", "demo-pass")
        host.click("activateBtn")
        host.finger(true)
        assertEquals(host.app.getString(R.string.deactivate), (host.view("activateBtn") as TextView).text.toString())
        val prefs = host.app.getSharedPreferences("R2POOL PREF", 0)
        assertEquals("demo@example.com", prefs.getString("FingerPrint Email Key", null))
        // The stored message must not hold the password as plain text.
        assertFalse(prefs.getString("Enc message key", "")!!.contains("demo-pass"))

        host.step("back")
        host.logOut()
        assertEquals(View.VISIBLE, host.view("fingerPrintIcon").visibility)
        host.finger(true) // the prompt opens on its own
        assertEquals("home", host.destination)

        host.menu(R.string.fingerprint)
        host.click("activateBtn")
        assertEquals(host.app.getString(R.string.activate), (host.view("activateBtn") as TextView).text.toString())
        host.step("back")
        host.logOut()
        assertEquals(View.GONE, host.view("fingerPrintIcon").visibility)
    }
}
