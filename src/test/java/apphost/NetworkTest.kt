/*
 * Switches the network off and on through the host and checks how home and the transactions tab
 * react. Going offline shows a toast, disables the refresh control and replaces the sent list with
 * the empty icon; all of these come back with the network, rows included.
 */
package apphost

import android.view.View
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class NetworkTest : AppTest() {

    /** A lost network is told, turns home's pull-to-refresh off and hides the sent list; all comes back with the network. */
    @Test
    fun theScreensFollowTheNetworkGoingAndComingBack() {
        returningUser("09120000001")
        host.launch()
        host.network(false)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertFalse(host.view("swipeRefreshLayout").isEnabled)
        host.network(true)
        assertTrue(host.view("swipeRefreshLayout").isEnabled)

        host.tab("transactions")
        (host.view("tabLayout") as TabLayout).getTabAt(1)!!.select() // "Sent"
        // Lets the sent list load before the network drops, so the later check sees it hidden
        // rather than never filled.
        host.settle()
        host.network(false)
        assertEquals(View.GONE, host.view("withdrawList").visibility)
        assertEquals(View.VISIBLE, host.view("emptyListIcon").visibility)
        host.network(true)
        assertEquals(View.VISIBLE, host.view("withdrawList").visibility)
        assertTrue(host.texts().contains("transactionStatus: Completed"))
    }
}
