/*
 * Covers referrals from the More tab. A new user sees no invitees, reads their own code, and adds
 * an inviter's code after an empty and an unknown code fail; the inviter then counts the new user.
 * Another test checks the invite screen's codes, copy and share, and a third a server failure that
 * keeps the user on the form.
 */
package apphost

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ReferralTest : AppTest() {

    /** A returning user on the referral info screen, reached from the More tab. */
    fun openReferrals(mobile: String) {
        returningUser(mobile)
        host.launch()
        host.tab("more")
        host.clickText("Referrals")
    }

    fun text(id: String) = (host.view(id) as TextView).text.toString()

    @Test
    fun aNewUserEntersTheInvitersCodeAndTheInviterCountsThem() {
        openReferrals("09120000007")
        assertEquals("0", text("invitedCount"))
        assertEquals(View.VISIBLE, host.view("emptyList").visibility)
        host.click("inviteBtn")
        val ownCode = text("referralCode")
        // The user's own code is expected in upper case; it is kept here to find it later in the
        // inviter's list.
        assertEquals(ownCode.uppercase(), ownCode)

        host.click("enterReferralBtn")
        // An empty code is refused on the field before any request; an unknown one comes back from
        // the server as a toast and keeps the form open.
        host.click("addReferralCodeBtn")
        assertEquals("Enter a referral code", (host.view("referralCodeWrapper") as TextInputLayout).error)
        host.type("referralCodeInput", "NOPE99")
        host.click("addReferralCodeBtn")
        assertEquals("This referral code is not valid", ShadowToast.getTextOfLatestToast())
        assertEquals("addReferralCodeFragment", host.destination)
        // The inviter's code typed in lower case is expected to be accepted.
        host.type("referralCodeInput", "second")
        host.click("addReferralCodeBtn")
        assertEquals("Referral code added", ShadowToast.getTextOfLatestToast())
        assertEquals("referralFragment", host.destination)

        // Logging in as the inviter in the same test shows the count raised to one and the new
        // user's code in the list.
        openReferrals("09120000002")
        assertEquals("1", text("invitedCount"))
        assertTrue(host.texts().contains("referralText: $ownCode"))
    }

    @Test
    fun theReferralScreenShowsTheInviterAndCopiesAndSharesTheCode() {
        openReferrals("09120000002")
        host.click("inviteBtn")
        assertEquals("SECOND", text("referralCode"))
        assertEquals("DEMO01", text("refereedCode"))
        // The enter-code button is hidden for a user who already has an inviter.
        assertEquals(View.GONE, host.view("enterReferralBtn").visibility)

        host.click("copyReferralCode")
        assertEquals("SECOND", host.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        host.click("inviteFriendsBtn")
        val chooser = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share goes through a chooser wrapping a text intent whose text holds the code, a
        // newline and the store link.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("SECOND\nhttp://play.google.com/store/apps/details?id="))
        host.click("howItWorks")
        assertTrue(host.texts().any { it.contains("Share yours with friends") })
    }

    @Test
    fun aFailureOtherThanAnInvalidCodeIsToldAndTheButtonWorksAgain() {
        openReferrals("09120000007")
        host.click("inviteBtn")
        host.click("enterReferralBtn")
        host.type("referralCodeInput", "DEMO01")
        server.reset() // the server restarted: the token it gave is gone
        host.click("addReferralCodeBtn")
        assertEquals("addReferralCodeFragment", host.destination)
        assertEquals("Token expired", ShadowToast.getTextOfLatestToast())
        // After the failure the button is enabled again, so the user can retry.
        assertTrue(host.view("addReferralCodeBtn").isEnabled)
    }
}
