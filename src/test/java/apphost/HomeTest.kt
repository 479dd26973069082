/*
 * Checks a returning user's home screen against the stub server's seed: the figures shown, a
 * pull-to-refresh after a transfer, the total in toman, and which withdraw and transfer buttons
 * are enabled. It also covers a token the server forgot, the fingerprint offer declined for good
 * and the referral card. Most tests enter home through home(), which waits for the fingerprint
 * offer and dismisses it.
 */
package apphost

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

class HomeTest : AppTest() {

    private fun home(mobile: String) {
        returningUser(mobile)
        host.launch()
        // The offer dialog appears some time after launch, so the wait polls until its cancel
        // button can be found; view() throwing counts as not there yet.
        host.await { runCatching { host.view("cancelBtn") }.isSuccess }
        host.click("cancelBtn") // the fingerprint offer
    }

    /**
     * Asserts that each line is among the screen's texts, using the line itself as the failure
     * message so the missing one is named.
     */
    private fun shown(vararg lines: String) = host.texts().let { texts -> lines.forEach { assertTrue(it, it in texts) } }

    @Test
    fun homeShowsTheServersFiguresAndPullToRefreshShowsNewOnes() {
        home("09120000001")
        shown("username: Demo Miner", "minersCount: 3", "referralCount: 1",
            "ethBalance: 1.25 ETH", "ethHashrate: 176.5 MH/s", "coinAvgRate: 178.2 MH/s", "coinReportedRate: 180 MH/s",
            "zilBalance: 30000 ZIL", "zilReportedRate: 95 MH/s", "xchBalance: 4.5 XCH", "xchReportedRate: 12 TB",
            "xccBalance: 12000 XCC", "totalEarningValue: 199,030,000 Toman")

        // Before the transfer the balance is 1.25 ETH; after it lands, 1.25 + 0.029 = 1.279. The
        // total rises by 3,625,000 toman, which works out to 125,000,000 toman per ETH.
        host.send("09120000002", "09120000001", 2, 0.03) // 0.029 after the fee
        host.refresh("swipeRefreshLayout")
        host.await { "ethBalance: 1.279 ETH" in host.texts() }
        shown("ethBalance: 1.279 ETH", "totalEarningValue: 202,655,000 Toman")
        assertFalse((host.view("swipeRefreshLayout") as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun totalValueCountsTheShownAmountsInTomanAndOnlyThoseAboveZeroCanBeWithdrawn() {
        // The replace is an exact text match: if the seed's spacing changes, the seed goes in
        // unchanged and the figures below fail instead.
        server.reset(StubServer.defaultSeed().replace("\"balances\": {\"2\": 0.05, \"14\": 0, \"15\": 0, \"16\": 0}",
            "\"balances\": {\"2\": 0.0004, \"14\": 0, \"15\": 2, \"16\": 0}"))
        home("09120000002")
        // ETH 0.0004 shows as 0 and counts nothing; XCH 2 x 16,000,000 rials = 3,200,000 toman
        shown("ethBalance: 0 ETH", "xchBalance: 2 XCH", "totalEarningValue: 3,200,000 Toman")
        // Only XCH shows an amount above zero, so only its withdraw and transfer buttons are
        // expected to be enabled.
        mapOf("eth" to false, "zil" to false, "xch" to true, "xcc" to false).forEach { (coin, enabled) ->
            assertEquals(coin, enabled, host.view("${coin}WithdrawBtn").isEnabled)
            assertEquals(coin, enabled, host.view("${coin}TransferButton").isEnabled)
        }
        host.click("xchWithdrawBtn")
        assertEquals("withdrawFragment", host.destination)
        // The withdraw screen receives the shown amount as text and, as an int, the currency id
        // that the seed's balances use for XCH.
        host.navHost().navController.currentBackStackEntry!!.arguments!!.let {
            assertEquals("2", it.getString("balance"))
            assertEquals(15, it.getInt("withdrawCurrency"))
        }
    }

    @Test
    fun aTokenTheServerNoLongerKnowsLeadsBackToTheIntroWithTheLocalDataCleared() {
        home("09120000001")
        server.reset() // a restarted server: the tokens it gave are gone
        host.refresh("swipeRefreshLayout")
        host.await { host.destination == "introFragment" }
        assertEquals("introFragment", host.destination)
        assertNull(runBlocking { component.provideUserDao().getUser().first() })
    }

    @Test
    fun theFingerprintOfferIsNotMadeAgainOnceDeclinedForGood() {
        returningUser("09120000001")
        host.launch()
        host.await { runCatching { host.view("checkBox") }.isSuccess }
        host.click("checkBox")
        host.click("cancelBtn")
        // Ticking the box and cancelling is expected to leave 2 under this key, and the relaunch
        // below must honour it.
        assertEquals(2, component.provideCryptoHelper().store.preferences.getInt("Bio Dialog key", 0))
        host.launch()
        host.await { "username: Demo Miner" in host.texts() }
        assertEquals("home", host.destination)
        // No line starting with cancelBtn means the offer dialog was not shown this time.
        assertFalse(host.texts().any { it.startsWith("cancelBtn") })
    }

    @Test
    fun theReferralCardOpensTheInviteScreenAndTheReferredUsers() {
        home("09120000001")
        host.click("referralCount")
        assertEquals("referralInfoFragment", host.destination)
        assertEquals(listOf("SECOND"), host.navHost().navController.currentBackStackEntry!!.arguments!!.getStringArray("referralCodes")!!.toList())
        host.step("back")
        host.click("inviteBtn")
        assertEquals("referralFragment", host.destination)
    }
}
