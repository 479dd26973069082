/*
 * Walks the More tab's rows for a returning user: profile view and edit, the edit form's checks,
 * companies, logout, the language switch, and the fingerprint, support and about rows. Each test
 * stores a login and launches through openMore, then reads the screen as "id: text" lines from
 * host.texts(). One test builds its own seed with many companies to check cards reused while
 * scrolling.
 */
package apphost

import android.view.View
import android.webkit.WebView
import app.view.AppPreferences
import com.google.gson.JsonParser
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.midetia.data.remote.api.RegistrationApi
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

class MoreTest : AppTest() {

    /** A returning user on the More tab. */
    fun openMore(mobile: String) {
        returningUser(mobile)
        host.launch()
        host.tab("more")
    }

    fun shows(vararg lines: String) = lines.forEach { assertTrue(it, host.texts().contains(it)) }

    fun error(wrapper: String) = (host.view(wrapper) as TextInputLayout).error?.toString()

    @Test
    fun profileShowsTheServersUserAndEditingItSavesTheNewValues() {
        openMore("09120000001")
        host.clickText("Profile")
        shows("fullName: Demo Miner", "mobile: 09120000001", "email: demo@example.com", "minersCount: 3", "balance: ETH-ZIL-XCC-XCH")

        host.click("editBtn")
        host.type("nameInput", "New Name")
        host.type("editProfileEmail", "new@example.com")
        host.type("passwordInput", "secret1")
        host.type("verifyPasswordInput", "secret1")
        host.click("editSubmitBtn")

        assertEquals("profileFragment", host.destination)
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast())
        shows("fullName: New Name", "email: new@example.com")
        // Logging in with the new email and password directly against the server shows the edit
        // was stored there and not only on screen.
        val login = runBlocking { retrofit.create(RegistrationApi::class.java).login("new@example.com", "secret1") }
        assertTrue(login.isSuccessful)
    }

    @Test
    fun editProfileRefusesAnEmailWithoutAtOrTooShortAndPasswordsThatDiffer() {
        openMore("09120000001")
        host.clickText("Profile")
        host.click("editBtn")
        // One address without an @ and one too short; each must leave the same error on the email
        // wrapper.
        for (email in listOf("new.example.com", "a@b")) {
            host.type("editProfileEmail", email)
            host.click("editSubmitBtn")
            assertEquals(email, "Enter a valid e-mail address", error("editEmailInputWrapper"))
        }
        host.type("editProfileEmail", "new@example.com")
        host.type("passwordInput", "secret1")
        host.type("verifyPasswordInput", "secret2")
        host.click("editSubmitBtn")
        assertEquals("The passwords do not match", error("verifyPasswordWrapper"))
        // A refused form keeps the user on the edit screen.
        assertEquals("editProfileFragment", host.destination)
    }

    @Test
    fun companiesListTheUsersCompanyOrShowTheEmptyImage() {
        openMore("09120000001")
        host.clickText("Companies")
        shows("companyName: Demo Mining Co", "companyMiners: 3", "contractIsDirector: Director", "companyMinerName: rig-eth-1")

        // A second stored login and launch replace the first user's session within the same test.
        openMore("09120000005") // a new user, with no company
        host.clickText("Companies")
        assertEquals(View.VISIBLE, host.view("companyEmptyList").visibility)
        assertTrue(host.texts().none { it.startsWith("companyName") })
    }

    @Test
    fun logOutRemovesTheTokenClearsTheDatabaseAndEndsOnTheIntro() = runBlocking {
        openMore("09120000001")
        assertTrue(component.provideUserDao().getUser().first() != null)
        host.clickText("Log out")
        host.click("acceptBtn")

        assertEquals("introFragment", host.destination)
        // The token is checked in the encrypted store and the user in the local database, both
        // after the confirm dialog.
        assertNull(component.provideCryptoHelper().store.getString("Token Key", null))
        assertNull(component.provideUserDao().getUser().first())
    }

    @Test
    fun languageSwitchesToPersianRightToLeftAndBack() {
        openMore("09120000001")
        val before = host.activity
        host.clickText("Language")
        host.click("selectPersianLanguage")
        host.click("submitBtn")

        assertEquals("fa", AppPreferences.getLocale())
        // Switching the language recreates the activity, so a new instance is expected, and the
        // layout direction is read from it.
        assertTrue(host.activity !== before)
        assertEquals(View.LAYOUT_DIRECTION_RTL, host.activity.window.decorView.layoutDirection)
        // Labels are compared in the chosen language to show that the resources were reloaded.
        shows("settingName: پروفایل", "navigation_bar_item_small_label_view: خانه")

        // The menu row is now found by its Persian title.
        host.clickText("زبان")
        host.click("selectEnglishLanguage")
        host.click("submitBtn")
        assertEquals("en", AppPreferences.getLocale())
        assertEquals(View.LAYOUT_DIRECTION_LTR, host.activity.window.decorView.layoutDirection)
        shows("settingName: Profile")
    }

    @Test
    fun fingerprintSupportAndAboutRowsOpenTheirScreens() {
        openMore("09120000001")
        host.clickText("Fingerprint login")
        assertEquals("fingerprintFragment", host.destination)
        host.back()
        host.clickText("Support")
        // The support row loads the chat page into the screen's WebView.
        assertEquals("goftino.com/c/YOUR_CHAT_ID", (host.view("webView") as WebView).url)
        host.back()
        host.clickText("About")
        // The version shown here equals the latest version in the default seed, which is why
        // StartTest raises that value to get the update warning.
        shows("appName: R2Pool", "versionText: Version 1.3.6")
    }

    @Test
    fun aCompanyCardShownAgainForACompanyWithoutMinersListsNoMiners() {
        // twelve companies of the user, newest first; only the newest has miners
        val seed = JsonParser.parseString(StubServer.defaultSeed()).asJsonObject
        (2..12).forEach { id ->
            seed.getAsJsonArray("companies").add(JsonParser.parseString("""{"id": $id, "name": "Company $id", "additional_data": {},
                "contracts": [{"id": $id, "name": "Member", "company_id": $id, "user_id": 1, "share": 10, "is_director": false, "additional_data": {}}]}"""))
        }
        // Moving every miner to company 12 puts rig-eth-1 on the first card, which the check right
        // after opening the screen expects.
        seed.getAsJsonArray("miners").forEach { it.asJsonObject.addProperty("company_id", 12) }
        server.reset(seed.toString())
        openMore("09120000001")
        host.clickText("Companies")
        assertTrue(host.texts().contains("companyMinerName: rig-eth-1"))
        val list = host.view("companyList")
        // Scrolls half the list's height at a time until it reaches its bottom, letting new cards
        // bind after each step.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.height / 2)
            host.settle(100)
            // Groups the lines into one list per card, each starting at its companyName line;
            // lines before the first card are dropped because no card is open yet.
            val cards = host.texts().fold(mutableListOf<MutableList<String>>()) { cards, line ->
                if (line.startsWith("companyName: ")) cards += mutableListOf<String>()
                cards.lastOrNull()?.add(line); cards
            }
            // A card with zero miners must carry no miner row left over from a recycled card that
            // had miners.
            cards.filter { "companyMiners: 0" in it }
                .forEach { assertTrue(it.toString(), it.none { line -> line.startsWith("companyMinerName") }) }
        }
    }
}
