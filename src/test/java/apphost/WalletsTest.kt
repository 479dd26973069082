/*
 * Drives the wallets tab: empty state, adding, editing, deleting, pull to refresh, the Toman
 * address check, and the view model's create result. Tests that change wallets check both the
 * names on screen and the server's list through WalletAPI, so the UI and the server must agree.
 * The seed user 09120000001 starts with two wallets, "ETH cold wallet" and "Bank account".
 */
package apphost

import android.view.View
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.midetia.data.remote.api.WalletAPI
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.CreateWalletFragment
import org.robolectric.shadows.ShadowToast

class WalletsTest : AppTest() {

    private fun walletsTab(mobile: String = "09120000001") {
        returningUser(mobile)
        host.launch()
        host.tab("wallet_graph")
    }

    /**
     * Names in on-screen order, taken from row texts with the "walletName: " prefix.
     */
    private fun names() = host.texts().filter { it.startsWith("walletName: ") }.map { it.removePrefix("walletName: ") }

    /**
     * Calls WalletAPI directly, outside the app's screens. body()!! fails the test on an error
     * response.
     */
    private fun serverNames() = runBlocking { retrofit.create(WalletAPI::class.java).getWallets().body()!!.map { it.name } }

    /**
     * Fills the form in the order name, type, address, then submits. The tests call it repeatedly
     * without reopening the form.
     */
    private fun add(name: String, type: String, address: String) {
        host.type("walletNameInput", name)
        host.select("walletTypeDropDown", type)
        host.type("walletAddressInput", address)
        host.click("submitBtn")
    }

    /**
     * Matches any text ending in "Invalid address", whichever view shows it.
     */
    private fun addressError() = host.texts().any { it.endsWith("Invalid address") }

    @Test
    fun aUserWithoutWalletsSeesTheEmptyState() {
        walletsTab("09120000077")
        assertEquals(View.VISIBLE, host.view("emptyList").visibility)
        assertEquals(View.GONE, host.view("walletList").visibility)
    }

    @Test
    fun addedWalletsShowInTheList() {
        walletsTab()
        host.click("addWalletFab")
        add("Mining", "ETH", "0x1111222233334444555566667777888899990000")
        add("Salary", "IRT", "IR160120000000001234567891")
        // The first Salary has wrong check digits, so nothing is saved and the error shows. The
        // retry with a valid IBAN is saved.
        assertTrue(addressError())
        add("Salary", "IRT", "IR160120000000001234567890")
        host.step("back")
        // Four names in total: the two seeded wallets plus Mining and a single Salary.
        assertEquals(setOf("Mining", "Salary", "ETH cold wallet", "Bank account"), names().toSet())
        assertEquals(names().toSet(), serverNames().toSet())
    }

    @Test
    fun editingAWalletRenamesIt() {
        walletsTab()
        host.row("walletList", names().indexOf("Bank account"))
        // The edit button stays disabled until the name differs from the stored one. Typing the
        // original back disables it again.
        assertFalse(host.view("editBtn").isEnabled)
        host.type("walletNameInput", "Savings")
        assertTrue(host.view("editBtn").isEnabled)
        host.type("walletNameInput", "Bank account")
        assertFalse(host.view("editBtn").isEnabled)
        host.type("walletNameInput", "Savings")
        host.click("editBtn")
        // A successful edit returns to the wallet list.
        assertEquals("wallet", host.destination)
        assertEquals(setOf("ETH cold wallet", "Savings"), names().toSet())
        assertEquals(setOf("ETH cold wallet", "Savings"), serverNames().toSet())
    }

    @Test
    fun anEditTheServerRefusesGivesTheButtonBack() {
        walletsTab()
        host.row("walletList", names().indexOf("Bank account"))
        host.type("walletNameInput", "")
        host.click("editBtn")
        // The server refuses an empty name: a "Failed" toast, the form stays open, and the button
        // becomes usable again.
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())
        assertEquals("modifyWalletFragment", host.destination)
        assertTrue(host.view("editBtn").isEnabled)
    }

    @Test
    fun deletingAWalletRemovesIt() {
        walletsTab()
        host.row("walletList", names().indexOf("ETH cold wallet"))
        host.click("deleteBtn")
        assertEquals(listOf("Bank account"), names())
        assertEquals(listOf("Bank account"), serverNames())
    }

    @Test
    fun pullToRefreshShowsWhatTheServerHolds() {
        walletsTab()
        val api = retrofit.create(WalletAPI::class.java)
        runBlocking {
            // Both changes go straight to the server, so the app's list is stale until refreshed.
            api.updateWallet(CreateWallet("Cold", 2, "0x52908400098527886E0F7030069857D2E4169EE7", 0.0, 0), 2)
            api.deleteWallet(1)
        }
        host.refresh("swipeRefresh")
        // After the refresh only the renamed wallet 2 remains, showing that the list is rebuilt
        // from the server and not merged with old rows.
        assertEquals(listOf("Cold"), names())
    }

    @Test
    fun aTomanAddressIsAnIbanOrACardNumber() {
        walletsTab()
        host.click("addWalletFab")
        mapOf(
            "IR160120000000001234567890" to true, // IR, 24 digits, mod 97 gives 1
            "IR16012000000000123456789" to false, // one digit short
            "IR160120000000001234567891" to false, // wrong check digits
            "IR16012000000000123456789A" to false, // a letter among the digits
            "6037991234567893" to true, // 16 digits passing Luhn
            "603799123456789" to false, // 15 digits
            "6037991234567890" to false, // failing Luhn
        ).forEach { (address, valid) -> add("Toman", "IRT", address); assertEquals(address, !valid, addressError()) }
    }

    @Test
    fun creatingGivesBackTheCreatedWalletNotTheFirstCachedOne() {
        walletsTab()
        host.click("addWalletFab")
        // The primary navigation fragment is the current destination. The cast reaches its view
        // model directly.
        val fragment = host.navHost().childFragmentManager.primaryNavigationFragment as CreateWalletFragment
        val result = runBlocking {
            // Loading emissions are skipped and the first real result is taken. "New" proves the
            // created wallet comes back, not a cached one.
            fragment.walletViewModel.createWallet(CreateWallet("New", 14, "zil1abc", 0.0, 0)).first { it !is MResult.Loading }
        }
        assertEquals("New", result.data!!.name)
    }
}
