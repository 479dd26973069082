/*
 * Checks where the app opens: on the intro with its login button when no token is stored, and on
 * the splash with an update warning naming the server's newer version.
 */
package apphost

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

class StartTest : AppTest() {

    @Test
    fun withoutTokenTheAppOpensOnTheIntroScreen() {
        host.launch()
        assertEquals("introFragment", host.destination)
        assertTrue(host.texts().contains("loginBtn: Log in"))
    }

    @Test
    fun aNewerVersionOnTheServerShowsTheUpdateWarning() {
        server.reset(StubServer.defaultSeed().replace("\"latest_android_app_version\": \"1.3.6\"", "\"latest_android_app_version\": \"1.4.0\""))
        host.launch()
        assertEquals("splashFragment", host.destination)
        assertTrue(host.texts().any { it.contains("1.4.0") })
    }
}
