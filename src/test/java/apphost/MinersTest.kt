/*
 * Checks the miners tab against the stub server: a user's rows with hashrate, unit and state, and
 * the empty state for a user without miners. It also checks a miner's detail screen, whose totals
 * and graph are compared with the shares the server returns for that miner.
 */
package apphost

import com.jjoe64.graphview.GraphView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.midetia.data.remote.api.MinersApi

class MinersTest : AppTest() {

    private fun miners(mobile: String) {
        returningUser(mobile)
        host.launch()
        host.tab("miners")
        // The wait ends either when a miner row is drawn or when the empty view is shown, so it
        // serves users with and without miners.
        host.await { host.texts().any { it.startsWith("minerName") } || host.view("emptyList").isShown }
    }

    @Test
    fun theMinersTabListsTheUsersMinersWithTheirUnitsAndStates() {
        miners("09120000001")
        val rows = host.texts().filter { it.startsWith("minerName") || it.startsWith("minerHashrate") || it.startsWith("hashrateUnit") || it.startsWith("activeText") }
        assertEquals(listOf(
            "minerName: rig-eth-1", "minerHashrate: 180.0", "hashrateUnit: MH/s", "activeText: Active",
            "minerName: rig-zil-1", "minerHashrate: 95.0", "hashrateUnit: MH/s", "activeText: Active",
            "minerName: plot-xch-1", "minerHashrate: 12.0", "hashrateUnit: TB/s", "activeText: Inactive"), rows)
    }

    @Test
    fun aUserWithoutMinersSeesTheEmptyState() {
        miners("09120000002")
        assertEquals(android.view.View.VISIBLE, host.view("emptyList").visibility)
        assertTrue(host.texts().none { it.startsWith("minerName") })
    }

    @Test
    fun aMinersDetailsShowTheTotalsAndTheGraphOfItsShares() {
        miners("09120000001")
        host.row("minersInfoList", 0)
        host.await { host.texts().any { it.startsWith("validShares") } }
        assertEquals("minerInfoFragment", host.destination)
        // The expected figures come from the same API the app calls, so the test does not
        // hard-code any share counts.
        val shares = runBlocking { retrofit.create(MinersApi::class.java).getMinersById(1, true).body()!!.shares }
        assertTrue(host.texts().containsAll(listOf("realTimeHash: Real-time: 180 MH/s",
            "validShares: ${shares.sumOf { it.valid_count }}", "staleShare: ${shares.sumOf { it.stale_count }}",
            "invalidShare: ${shares.sumOf { it.invalid_count }}")))
        val graph = host.view("shareGraph") as GraphView
        assertEquals(3, graph.series.size)
        // The first of the three series is expected to peak at the largest valid-share count,
        // compared with no tolerance.
        assertEquals(shares.maxOf { it.valid_count }.toDouble(), graph.series[0].highestValueY, 0.0)
    }
}
