/*
 * Drives withdraw and transfer from home to the confirmation screen and onward. The seed user's
 * ETH balance shows as 1.25 ETH. withdrawEth and transferEth stop at confirmation. Tests then
 * accept, cancel or go back, and check the toast, the destination, the newest withdraw's state on
 * the server through lastWithdraw, and the balance on home.
 */
package apphost

import app.di.fragments.ActionWithdrawToConfirmation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.midetia.data.remote.api.WithdrawAPI
import org.midetia.domain.model.withdraw.Withdraw
import org.robolectric.shadows.ShadowToast

/** Issue 10: withdraw to an own wallet, transfer to another user, confirm or cancel. */
class WithdrawTransferTest : AppTest() {

    private fun home() {
        returningUser("09120000001")
        host.launch()
    }

    /**
     * Error views of text input layouts carry the id textinput_error. The text after the first ":
     * " is kept.
     */
    private fun errors() = host.texts().filter { it.startsWith("textinput_error") }.map { it.substringAfter(": ") }

    /** From home: withdraw 0.1 ETH to the own wallet, up to the confirmation. */
    private fun withdrawEth() {
        home()
        host.click("ethWithdrawBtn")
        host.type("withdrawAmountInput", "0.1")
        host.click("proceedBtn")
    }

    /** From home: transfer 0.05 ETH to the mobile, up to the confirmation. */
    private fun transferEth(mobile: String) {
        home()
        host.click("ethTransferButton")
        host.type("transferMobileInput", mobile)
        host.type("withdrawAmountInput", "0.05")
        host.click("proceedBtn")
    }

    /**
     * single() fails unless exactly one withdraw comes back.
     */
    private fun lastWithdraw() = runBlocking { retrofit.create(WithdrawAPI::class.java).getWithdraws(0, 1).body()!!.single() }

    @Test
    fun withdrawPartOfTheEthBalanceToTheOwnWalletAndConfirm() {
        withdrawEth()
        assertEquals("confirmationWithdrawFragment", host.destination)
        assertTrue(host.texts().containsAll(listOf("walletName: ETH cold wallet", "withdrawAmountEth: 0.1", "confirmWithdrawAmountIRT: 0.099 ETH")))
        host.click("acceptBtn")
        assertEquals("transactions", host.destination)
        assertEquals("Withdrawal confirmed", ShadowToast.getTextOfLatestToast())
        // State 2 is the one labelled "Requested" in the status labels.
        assertEquals(2, lastWithdraw().state)
        host.tab("home")
        // 1.25 minus the 0.1 withdrawn leaves 1.15.
        assertTrue(host.texts().contains("ethBalance: 1.15 ETH"))
    }

    @Test
    fun transferToASecondUserAndCancelSaysSoOnceAndKeepsTheBalance() {
        transferEth("09120000002")
        assertTrue(host.texts().containsAll(listOf("walletName: Mobile", "walletAddress: 09120000002")))
        host.click("cancelBtn")
        assertEquals("home", host.destination)
        // Cancel must be reported exactly once: a single toast and no snackbar.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Withdrawal canceled", ShadowToast.getTextOfLatestToast())
        assertFalse(host.texts().any { it.startsWith("snackbar_text") })
        // State 9 is the one labelled "Rejected". The balance stays at 1.25 because the withdrawn
        // amount is not deducted.
        assertEquals(9, lastWithdraw().state)
        assertTrue(host.texts().contains("ethBalance: 1.25 ETH"))
    }

    @Test
    fun amountAndMobileRulesPerCoin() {
        home()
        // coin, withdraw minimum, transfer minimum, an amount under both, an amount over the balance
        listOf(
            listOf("eth", "0.01", "0.001", "0.0005", "2"), listOf("zil", "500.0", "50.0", "40", "40000"),
            listOf("xch", "0.5", "0.5", "0.4", "5"), listOf("xcc", "2000.0", "500.0", "400", "20000"),
        ).forEach { (coin, minWithdraw, minTransfer, under, over) ->
            val symbol = coin.uppercase()
            host.click("${coin}WithdrawBtn")
            host.type("withdrawAmountInput", under)
            host.click("proceedBtn")
            // An amount below the minimum shows only the minimum error.
            assertEquals(listOf("Minimum withdrawal: $minWithdraw $symbol"), errors())
            host.type("withdrawAmountInput", over)
            host.click("proceedBtn")
            // An amount above the balance replaces it with the balance error, and the screen does
            // not move on.
            assertEquals(listOf("Insufficient balance"), errors())
            assertEquals("withdrawFragment", host.destination)
            host.step("back")

            host.click("${coin}TransferButton")
            // Ten digits without the leading 0 break the mobile rule.
            host.type("transferMobileInput", "9120000002")
            host.type("withdrawAmountInput", under)
            host.click("proceedBtn")
            // Only the mobile error is listed, even though the amount is also under the minimum.
            assertEquals(listOf("Enter an 11-digit mobile number starting with 09"), errors())
            host.type("transferMobileInput", "09120000002")
            host.type("withdrawAmountInput", under)
            // The minimum transfer error appears as the amount is typed, before proceed is
            // pressed. contains allows other errors alongside it.
            assertTrue(errors().contains("Minimum transfer: $minTransfer $symbol"))
            host.type("withdrawAmountInput", over)
            host.click("proceedBtn")
            assertTrue(errors().contains("Insufficient balance"))
            assertEquals("transferFragment", host.destination)
            host.step("back")
        }
    }

    @Test
    fun aWithdrawWithoutAdditionalDataStillOpensItsConfirmation() {
        home()
        host.click("ethWithdrawBtn")
        val time = "2024-05-01T12:00:00.000"
        // Several fields, additional data among them, are null, as a server reply without
        // additional_data would give.
        val withdraw = Withdraw(0.099, 0.001, 2, 1, time, null, null, 9, 0.1, 1, 2, null, 125000000.0, time, time)
        // Navigates with the generated action, skipping the form, so only the confirmation
        // screen's handling is tested.
        host.navHost().navController.navigate(ActionWithdrawToConfirmation(withdraw, "ETH cold wallet", "0x52908400098527886E0F7030069857D2E4169EE7", 2))
        host.settle()
        assertEquals("confirmationWithdrawFragment", host.destination)
        // Only the start of the amount text is checked.
        assertTrue(host.texts().any { it.startsWith("confirmWithdrawAmountIRT: 0.099") })
    }

    @Test
    fun aTransferToAnUnknownMobileSaysSoAndTheButtonWorksAgain() {
        transferEth("09129999999")
        assertEquals("transferFragment", host.destination)
        assertEquals("Not found", ShadowToast.getTextOfLatestToast())
        // After the failed lookup, proceed is enabled again so the user can retry.
        assertTrue(host.view("proceedBtn").isEnabled)
    }

    @Test
    fun goingBackFromTheConfirmationCreatesNoSecondWithdraw() {
        withdrawEth()
        // The withdraw already exists on the server once the confirmation is shown.
        val created = lastWithdraw().id
        host.back()
        assertEquals("withdrawFragment", host.destination)
        // Going back keeps the same newest withdraw, so no second one was created.
        assertEquals(created, lastWithdraw().id)
    }
}
