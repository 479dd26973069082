/*
 * Round-trips a user through the cache DAO from the app's component. Server-shaped JSON is parsed
 * into UserDto with lenient Gson, mapped by toUser, inserted, and read back as the first value of
 * the DAO's flow. The test runs on Dispatchers.IO, off the main thread.
 */
package org.midetia.data.local.db

import apphost.AppTest
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.midetia.data.remote.dto.register.UserDto
import org.midetia.data.remote.dto.register.toUser

class AppDatabaseTest : AppTest() {

    @Test
    fun userWrittenThroughTheCacheDaoIsReadBack() = runBlocking(Dispatchers.IO) {
        val cacheDao = component.provideUserDao()
        val dto = GsonBuilder().setLenient().create().fromJson(USER_JSON, UserDto::class.java)

        cacheDao.insert(dto.toUser())
        // The first emission after the insert. !! fails the test if no user is stored.
        val user = cacheDao.getUser().first()!!

        assertEquals("09120000001", user.mobile)
        assertEquals(null, user.email)
        assertEquals(0.25, user.balance, 0.0)
        // A null balance_xch stays null through the mapper.
        assertEquals(null, user.balanceXch)
        // Referee objects become just their referral codes.
        assertEquals(listOf("AB12CD", "EF34GH"), user.referees)
        // A null refereed comes back as an empty string.
        assertEquals("", user.refereed)
    }

    companion object {
        const val USER_JSON = """{"email":null,"mobile":"09120000001","is_active":true,"is_superuser":false,
            "is_shareholder":false,"is_vip":false,"full_name":"Sara","hashrate":1.5,"hashrate_zil":0.0,
            "netspace_xch":null,"netspace_xcc":null,"balance":0.25,"balance_zil":0.0,"balance_xch":null,
            "balance_xcc":null,"id":5,"created":"2024-05-01T10:00:00.000","modified":"2024-05-01T10:00:00.000",
            "calculated_hashrate":1.0,"average_hashrate":1.2,"calculated_hashrate_zil":0.0,
            "average_hashrate_zil":0.0,"calculated_netspace_xch":0.0,"average_netspace_xch":0.0,
            "calculated_netspace_xcc":0.0,"average_netspace_xcc":0.0,"hashrates":null,"miners_count":2,
            "referral_code":"QW12ER","referees":[{"referral_code":"AB12CD"},{"referral_code":"EF34GH"}],
            "refereed":null}"""
    }
}
