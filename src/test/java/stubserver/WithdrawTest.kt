package stubserver

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.midetia.data.remote.api.UserApi
import org.midetia.data.remote.api.WithdrawAPI
import org.midetia.domain.model.withdraw.TransferBody
import org.midetia.domain.model.withdraw.WithdrawBody
import org.midetia.domain.model.withdraw.toWithdrawBody
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Seed user 1 (09120000001) has 1.25 ETH, an IRT wallet (id 1) and an ETH wallet (id 2); the ETH fee is 0.001. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WithdrawTest {

    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val retrofit = appRetrofit(context, server.baseUrl())
    private val withdraws = retrofit.create(WithdrawAPI::class.java)
    private val users = retrofit.create(UserApi::class.java)

    @After
    fun stop() = server.stop()

    private suspend fun eth() = users.getUser().body()!!.balance

    @Test
    fun confirmDebitsAndRevertRefunds() = runBlocking {
        smsLogin(server, retrofit, context, "09120000001")
        val w = withdraws.createWithdraw(WithdrawBody(currency = 2, to_wallet_id = 2, from_amount = 0.5, from_user_id = 0)).body()!!
        assertEquals(1, w.state)
        assertEquals(0.499, w.to_amount, 1e-12)
        assertEquals("ETH", w.additional_data!!.to)
        assertEquals(1.25, eth(), 1e-12)

        assertEquals(2, withdraws.confirmWithdraw(w.id).body()!!.state)
        assertEquals(0.75, eth(), 1e-12)
        assertEquals(400, withdraws.confirmWithdraw(w.id).code())
        assertEquals(9, withdraws.revertWithdraw(w.id).body()!!.state)
        assertEquals(1.25, eth(), 1e-12)

        // to the IRT wallet: (0.2 - fee) x rial buy price / 10
        val irt = withdraws.createWithdraw(WithdrawBody(currency = 2, to_wallet_id = 1, from_amount = 0.2)).body()!!
        assertEquals(0.199 * 125_000_000, irt.to_amount, 0.5)
        assertEquals("IRT", irt.additional_data!!.to)
        assertEquals(400, withdraws.createWithdraw(WithdrawBody(currency = 2, to_wallet_id = 2, from_amount = 5.0)).code())
        assertEquals(400, withdraws.createWithdraw(WithdrawBody(currency = 2, to_wallet_id = 2, from_amount = 0.001)).code())
        assertEquals(404, withdraws.createWithdraw(WithdrawBody(currency = 2, to_wallet_id = 999, from_amount = 0.5)).code())
    }

    @Test
    fun transferGivesTheReceiverAnIncome() = runBlocking {
        smsLogin(server, retrofit, context, "09120000001")
        val body = TransferBody(currency = 2, from_user_id = -1, to_user_mobile = "09120000002", from_amount = 0.1).toWithdrawBody()
        val t = withdraws.createWithdraw(body).body()!!
        assertEquals(1, t.from_user_id)
        val done = withdraws.confirmWithdraw(t.id).body()!!
        assertEquals(6, done.state)
        assertEquals(1.15, eth(), 1e-12)
        assertEquals(400, withdraws.revertWithdraw(t.id).code())
        assertEquals(t.id, withdraws.getWithdraws(0, 10).body()!!.first().id)

        smsLogin(server, retrofit, context, "09120000002")
        assertEquals(0.05 + 0.099, eth(), 1e-12)
        val income = withdraws.getIncome(0, 10, false, true).body()!!.first()
        assertEquals(0.099, income.value, 1e-12)
        assertEquals(t.id, income.additionalData!!.withdrawId)
        assertEquals(404, withdraws.confirmWithdraw(t.id).code()) // not the receiver's withdraw
    }
}
