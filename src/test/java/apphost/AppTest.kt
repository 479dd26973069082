package apphost

import org.junit.After
import org.junit.runner.RunWith
import org.midetia.r2pool.core.R2PoolApp
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * Base of the tests that run the app: the replacement server on a free port, the host that drives
 * the app as a user does, and the app's own component.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the host draws the screens: text is measured, so it scrolls
abstract class AppTest {
    val server: StubServer = StubServer.start(0)
    val host = AppHost(server)
    val component get() = host.component
    val retrofit get() = component.retrofitProvider.get()

    @After
    fun stop() {
        server.stop()
        R2PoolApp.instance = null // the next test's R2PoolApp may set it again
    }

    /** A returning user: logged in by SMS earlier, token and license acceptance stored as the app stores them. */
    fun returningUser(mobile: String) = host.storeLogin(mobile)
}
