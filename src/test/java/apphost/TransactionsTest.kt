/*
 * Drives the hosted app's transactions tab against the stub server: the received list, the sent
 * list with its type and currency filters, and one transaction's details screen. Most tests get
 * there through transactions() and then read the screen as "viewId: text" strings from
 * host.texts(). Tests that need other data reset the server with an edited copy of the default
 * seed before calling transactions(), so the screens load the edited data. Two tests skip the
 * screens and call app code directly: the status label mapper and IncomePagingSource.
 */
package apphost

import androidx.paging.PagingSource
import app.data.repository.IncomePagingSource
import app.view.getStatusLabelAndColor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.midetia.data.remote.api.WithdrawAPI
import org.midetia.data.remote.dto.withdraw.toWithdraw
import org.midetia.domain.model.basic.State
import org.midetia.domain.model.withdraw.Transaction
import org.midetia.r2pool.R
import stubserver.StubServer

/** Issue 11: received incomes, sent withdraws and transfers, one transaction's details. */
class TransactionsTest : AppTest() {

    /**
     * The stored login is set up before launch, and the tab is switched after launch. The default
     * mobile is the seed user who has incomes and withdraws.
     */
    private fun transactions(mobile: String = "09120000001") {
        returningUser(mobile)
        host.launch()
        host.tab("transactions")
    }

    /**
     * Sent-list rows read like "transactionId: ID : 5". The text after "ID : " is parsed, so that
     * row gives 5. Screen order is kept, which lets tests compare newest-first lists.
     */
    private fun ids() = host.texts().filter { it.startsWith("transactionId") }.map { it.substringAfter("ID : ").toInt() }

    /**
     * isShown is true only when the view and every ancestor are visible, so a view inside a hidden
     * parent counts as not shown.
     */
    private fun shown(id: String) = host.view(id).isShown

    @Test
    fun scrollTheReceivedListFilterTheSentListAndReadATransfer() {
        transactions()
        // Income 12 is the newest and appears at once. Income 1 only appears after the scroll, so
        // the list loads further pages on demand.
        assertTrue(host.texts().contains("incomeId: id : 12"))
        host.scroll("incomeList")
        assertTrue(host.texts().contains("incomeId: id : 1"))
        host.select("tabLayout", "Sent")
        host.select("transactionTypeSelect", "Transfer")
        // Of the four sent items, only id 3 is a transfer.
        assertEquals(listOf(3), ids())
        host.row("withdrawList", 0)
        assertEquals("transactionInfoFragment", host.destination)
        // For a transfer, the wallet-address slot holds the receiver's mobile under the title
        // "Receiver mobile".
        assertTrue(host.texts().containsAll(listOf("transactionType: Transfer", "walletAddressTitle: Receiver mobile",
            "walletAddress: 09120000002", "withdrawCurrency: 1000 ZIL", "transactionFee: 10 ZIL", "transactionStatus: Rejected")))
    }

    @Test
    fun aWithdrawsDetailsShowTheFetchedDestinationWallet() {
        transactions()
        host.select("tabLayout", "Sent")
        host.row("withdrawList", 0)
        assertTrue(host.texts().containsAll(listOf("transactionType: Withdraw", "walletAddressTitle: Wallet address",
            "walletAddress: 0x52908400098527886E0F7030069857D2E4169EE7", "destinationCurrency: 0.099", "transactionStatus: Approved")))
        // The loading indicator must be hidden once the fetched destination wallet is shown.
        assertTrue(!shown("addressLoading"))
    }

    @Test
    fun filtersByTypeAndByCurrency() {
        transactions()
        host.select("tabLayout", "Sent")
        // Sent items are listed newest first. Choosing "All" after a filter must bring back all
        // four.
        assertEquals(listOf(4, 3, 2, 1), ids())
        host.select("transactionTypeSelect", "Withdraw")
        assertEquals(listOf(4, 2, 1), ids())
        host.select("transactionTypeSelect", "All")
        assertEquals(listOf(4, 3, 2, 1), ids())
        host.select("transactionCurrencySelect", "IRT")
        // The currency filter acts on the whole list: IRT leaves only 1 and ZIL only 3.
        assertEquals(listOf(1), ids())
        host.select("transactionCurrencySelect", "ZIL")
        assertEquals(listOf(3), ids())
        host.select("transactionCurrencySelect", "All")
        assertEquals(listOf(4, 3, 2, 1), ids())
    }

    @Test
    fun eachStateHasItsLabelAndColour() {
        returningUser("09120000001")
        // The newest withdraw, mapped to the domain model, serves only as a template for
        // copy(state = ...).
        val withdraw = runBlocking { retrofit.create(WithdrawAPI::class.java).getWithdraws(0, 1).body()!!.single().toWithdraw() }
        // Each state from 1 to 10 is put in both the withdraw and the State that wrap it.
        val shown = (1..10).map { getStatusLabelAndColor(Transaction(null, withdraw.copy(state = it), State(it, "")), host.app) }
        // The tenth value, 10, expects the same label and colour as state 3.
        assertEquals(listOf("Initialized", "Requested", "Checked", "Approved", "Sent", "Completed", "Failed", "Manual", "Rejected", "Checked"),
            shown.map { it.first })
        assertEquals(listOf(R.color.initialized_color, R.color.requested_color, R.color.checked_color, R.color.approved_color,
            R.color.sent_color, R.color.completed_color, R.color.failed_color, R.color.manual_color, R.color.rejected_color, R.color.checked_color),
            shown.map { it.second })
        // getColor turns resource ids into colour values. Only the first nine are compared, and
        // they must be nine distinct colours.
        assertEquals(9, shown.take(9).map { host.app.getColor(it.second) }.distinct().size)
    }

    @Test
    fun incomesArePagedByTenUntilAnEmptyPageAndA403IsUnauthorized() = runBlocking {
        returningUser("09120000001")
        val source = IncomePagingSource(retrofit.create(WithdrawAPI::class.java))
        // A refresh with a null key starts at the top. With load size 10 it yields ids 12 down to
        // 3 and next key 10, so the key advances by the load size.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals((12 downTo 3).toList() to 10, first.data.map { it.id } to first.nextKey)
        val second = source.load(PagingSource.LoadParams.Append(10, 10, false)) as PagingSource.LoadResult.Page
        // Offset 10 holds only ids 2 and 1, yet next key is 20, so a short page does not end
        // paging.
        assertEquals(listOf(2, 1) to 20, second.data.map { it.id } to second.nextKey)
        val end = source.load(PagingSource.LoadParams.Append(20, 10, false)) as PagingSource.LoadResult.Page
        // Only an empty page gives a null next key, which stops further appends.
        assertEquals(emptyList<Int>() to null, end.data.map { it.id } to end.nextKey)
        server.reset() // the server forgets its tokens
        // The 403 comes back as LoadResult.Error rather than a thrown exception.
        val error = source.load(PagingSource.LoadParams.Append(10, 10, false)) as PagingSource.LoadResult.Error
        assertEquals("UnAuthorized", error.throwable.message)
    }

    @Test
    fun a403WhilePagingTheReceivedListLogsOut() {
        // 35 incomes: the first pages load at once, the last one only when the list is scrolled
        val seed = JsonParser.parseString(StubServer.defaultSeed()).asJsonObject
        // The default seed holds incomes 1 to 12. Ids 13 to 35 bring the total to 35.
        val incomes = seed.getAsJsonArray("incomes")
        (13..35).forEach { id ->
            incomes.add(JsonObject().apply {
                addProperty("id", id); addProperty("user_id", 1); addProperty("currency", 2); addProperty("value", 0.01)
                // The day field is id minus 10 in two digits, so 13 gives 03 and 35 gives 25, one
                // distinct timestamp each.
                addProperty("income_datetime", "2024-03-%02dT00:00:00.000".format(id - 10))
            })
        }
        // This reset comes before launch so the first pages load with the valid login.
        server.reset(seed.toString())
        transactions()
        server.reset(seed.toString()) // the server forgets its tokens
        // The scroll asks for the next page, which now fails with 403. settle lets that load
        // finish before the second scroll.
        host.scroll("incomeList")
        host.settle()
        host.scroll("incomeList") // on to the footer that shows the failed page
        // The failed page takes the app back to the intro screen, i.e. logged out.
        assertEquals("introFragment", host.destination)
    }

    @Test
    fun aUserWithNothingSeesTheEmptyStates() {
        // This mobile has no incomes or withdraws in the seed.
        transactions("09120000009")
        assertTrue(shown("emptyList") && !shown("incomeList"))
        host.select("tabLayout", "Sent")
        // An empty sent list also hides the type filter wrapper.
        assertTrue(shown("emptyListIcon") && !shown("transactionTypeWrapper"))
    }

    @Test
    fun aWithdrawWithoutATargetCurrencyShowsItsOwnCoin() {
        val seed = JsonParser.parseString(StubServer.defaultSeed()).asJsonObject
        // Withdraw 5 has a from coin in additional_data but no target currency.
        seed.getAsJsonArray("withdraws").add(JsonParser.parseString("""{"id": 5, "from_user_id": 1, "to_user_id": 2, "to_user_mobile": "09120000002",
            "currency": 14, "state": 6, "from_amount": 100, "transaction_phi": 10, "unit_price": 1150, "to_amount": 90,
            "request_datetime": "2024-04-28T11:00:00.000", "additional_data": {"from": "ZIL", "phi": "10", "unit_price": "1150"}}"""))
        server.reset(seed.toString())
        transactions()
        host.select("tabLayout", "Sent")
        // The row expects to_amount 90, not from_amount 100, and the same coin on both sides of
        // the arrow.
        assertTrue(host.texts().containsAll(listOf("transactionId: ID : 5", "transactionAmount: 90 ZIL", "transactionCurrency: ZIL -> ZIL")))
    }
}
