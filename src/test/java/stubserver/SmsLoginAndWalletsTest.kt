/*
 * Calls the stub server through Retrofit interfaces built by the app's component. The first test
 * runs an SMS login end to end and then the server's wallet create, list and delete rules for the
 * new user. The second checks that three repository flow wrappers end normally when only their
 * first two results are collected.
 */
package stubserver

import apphost.AppTest
import app.data.repository.AssetByNameFetcher
import app.data.repository.GetUserFlow
import app.data.repository.WalletListResource
import app.di.AppComponent
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.midetia.data.remote.api.RegistrationApi
import org.midetia.data.remote.api.WalletAPI
import org.midetia.domain.model.wallet.CreateWallet

/** The replacement server through the app's own Retrofit interfaces, as the app's component builds them. */
class SmsLoginAndWalletsTest : AppTest() {

    @Test
    fun smsLoginMakesTheUserWhoThenManagesWallets() = runBlocking {
        val registration = retrofit.create(RegistrationApi::class.java)
        // The number with spaces comes back normalised to 11 digits as the username.
        val sent = registration.sendSms("0912 333 4455").body()!!
        assertEquals("09123334455", sent.username)
        val code = server.lastSmsCode(sent.username)!!
        assertTrue(code.matches(Regex("\\d{6}")))

        // The wrong code is chosen to differ from the real one, so the 400 is certain.
        val wrong = registration.smsAccessToken(sent.username, if (code == "000000") "111111" else "000000")
        assertEquals(400, wrong.code())
        assertTrue(wrong.errorBody()!!.string().contains("\"detail\""))

        val token = registration.smsAccessToken(sent.username, code).body()!!
        // Saving "type token" lets the later calls go out authenticated.
        component.provideCryptoHelper().saveToken("${token.tokenType} ${token.accessToken}")
        val user = registration.testToken().body()!!
        assertEquals("09123334455", user.mobile)
        assertEquals(0, user.miners_count)
        assertEquals(emptyList<Any>(), user.referees)
        // Created time has three fractional digits and no zone.
        assertTrue(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}").matches(user.created))

        val wallets = retrofit.create(WalletAPI::class.java)
        assertEquals(emptyList<Any>(), wallets.getWallets().body())
        val made = wallets.createWallet(CreateWallet("Cold", 2, "0xabc", 5.0, 0)).body()!!
        assertEquals(user.id, made.owner_id)
        assertEquals(0.0, made.balance, 0.0)
        assertEquals(listOf(made.id), wallets.getWallets().body()!!.map { it.id })
        // An unknown currency is refused with 400.
        assertEquals(400, wallets.createWallet(CreateWallet("Bad", 99, "x", 0.0, 0)).code())
        assertEquals(404, wallets.getWalletById(1).code()) // the seed user's wallet is not ours
        assertEquals(made.id, wallets.deleteWallet(made.id).body()!!.id)
        assertEquals(emptyList<Any>(), wallets.getWallets().body())
        // A second delete of the same wallet gives 404.
        assertEquals(404, wallets.deleteWallet(made.id).code())
    }

    @Test
    fun aCollectorThatTakesTheFirstTwoResultsEndsEachKindOfResourceQuietly() = runBlocking {
        // Stores a login so the repositories can reach the server.
        host.storeLogin("09120000001")
        val wallets = AppComponent.provideWalletRepository(component)
        val users = AppComponent.provideUserRepository(component)
        val assets = AppComponent.provideAssetRepository(component)
        for (flow in listOf(WalletListResource(wallets, wallets.settings).asFlow(), GetUserFlow(users, users.errorHandler).asFlow(),
                AssetByNameFetcher(assets, "agreed_license_version", assets.config).asFlow()))
            // take(2) cancels collection after two items. toList must still return normally with
            // exactly two.
            assertEquals(2, flow.take(2).toList().size)
    }
}
