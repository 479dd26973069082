package stubserver

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.midetia.data.remote.api.AssetApi
import org.midetia.data.remote.api.MinersApi
import org.midetia.data.remote.api.UserApi
import org.midetia.data.remote.api.WithdrawAPI
import org.midetia.domain.model.asset.CreateAssetBody
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerRulesTest {

    private val server = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val retrofit = appRetrofit(context, server.baseUrl())

    @After
    fun stop() = server.stop()

    @Test
    fun withoutATokenOnlyPublicRoutesAnswer() = runBlocking {
        val forbidden = retrofit.create(UserApi::class.java).getUser()
        assertEquals(403, forbidden.code())
        assertTrue(forbidden.errorBody()!!.string().contains("\"detail\""))
        assertEquals("1.3.6", retrofit.create(AssetApi::class.java).getAppInfo().body()!!.data.latestAndroidAppVersion)
        assertEquals(9, retrofit.create(WithdrawAPI::class.java).getStates().body()!!.size)
    }

    @Test
    fun pagingEndsWithAnEmptyPageAndTheAgreedLicenseIs404UntilPosted() = runBlocking {
        smsLogin(server, retrofit, context, "09120000001")
        val withdraws = retrofit.create(WithdrawAPI::class.java)
        val pages = listOf(0, 10, 20).map { withdraws.getIncome(it, 10, false, true).body()!!.size }
        assertEquals(listOf(10, 2, 0), pages)
        assertEquals(emptyList<Any>(), withdraws.getWithdraws(10, 10).body())

        val user = retrofit.create(UserApi::class.java).getUser().body()!!
        assertEquals(3, user.miners_count)
        assertEquals(180_000_000.0, user.hashrate, 0.0)
        assertEquals(listOf("SECOND"), user.referees.map { it.referralCode })
        val miner = retrofit.create(MinersApi::class.java).getMinersById(1, true).body()!!
        assertEquals(410 + 398 + 405, miner.valid_shares)
        assertEquals(3, miner.shares.size)

        val assets = retrofit.create(AssetApi::class.java)
        assertEquals(404, assets.getAssetByName("agreed_license_version").code())
        assertEquals(200, assets.createAsset(CreateAssetBody("agreed_license_version", mapOf("version" to "1.0.0"))).code())
        assertEquals(mapOf("version" to "1.0.0"), assets.getAssetByName("agreed_license_version").body()!!.data)
    }
}
