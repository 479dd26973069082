// The host's part of running the app here, for the README's start command: Robolectric stands in
// for the device. It starts the replacement server (stubs/server) on a free loopback port, points
// the app at it, starts R2PoolApp and MainActivity, plays the steps given in -Dsteps, and after
// each step prints the destination and the texts on screen; "shot NAME" saves target/screens/NAME.png.
package apphost

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.midetia.r2pool.R
import org.midetia.r2pool.view.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = StubServer.start(0)
        try {
            val host = AppHost(server)
            host.launch()
            host.report("start")
            host.shot("start")
            System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
                .forEach { host.step(it) }
        } finally {
            server.stop()
        }
    }
}

/** Drives the running app the way a user does; used by StartApp and by the tests. */
class AppHost(val server: StubServer) {
    val app = RuntimeEnvironment.getApplication()
    lateinit var activity: MainActivity

    init {
        // Crashlytics' handler ends the JVM on any uncaught exception; the host reports them instead.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("   uncaught in ${t.name}: $e") }
        org.robolectric.shadows.ShadowLog.setLoggable("Paging", android.util.Log.INFO)
        app.getSharedPreferences("R2POOL PREF", 0).edit().putString("Api Base Url", server.baseUrl()).commit()
        AndroidKeyStoreStandIn.install()
    }

    fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    /** Runs the main looper while the app's background work (network, database) finishes. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            // the main looper's clock keeps pace with the real one, so the app's timers run
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last))
            last = now
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    val destination: String
        get() = navHost().navController.currentDestination?.id?.let { app.resources.getResourceEntryName(it) } ?: "?"

    fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

    /** The topmost window's root: an open dialog's, else the activity's. */
    fun root(): View = openDialog(activity.supportFragmentManager)?.dialog?.window?.decorView ?: activity.window.decorView

    private fun openDialog(manager: FragmentManager): DialogFragment? {
        manager.fragments.forEach { fragment ->
            openDialog(fragment.childFragmentManager)?.let { return it }
            if (fragment is DialogFragment && fragment.dialog?.isShowing == true) return fragment
        }
        return null
    }

    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        return root().findViewById(id) ?: activity.findViewById(id)
            ?: throw IllegalArgumentException("no view $idName on $destination")
    }

    fun type(idName: String, text: String) {
        (view(idName) as EditText).setText(text)
        settle(300)
    }

    /** Taps a view; a disabled or unclickable one does nothing, as under a finger. */
    fun click(idName: String) {
        val v = view(idName)
        if (v.isEnabled && v.isClickable) v.performClick() else println("   ($idName does not respond)")
        settle()
    }

    /** Types the code the server "sent" to the mobile into the six code boxes. */
    fun code(mobile: String) {
        val code = server.lastSmsCode(mobile) ?: throw IllegalStateException("no code sent to $mobile")
        listOf("firstInput", "secondInput", "thirdInput", "fourthInput", "fifthInput", "sixthInput")
            .forEachIndexed { index, box -> (view(box) as EditText).setText(code[index].toString()) }
        settle()
    }

    /** Play services' SMS retriever hands the app the last SMS the server sent to the mobile. */
    fun sms(mobile: String) {
        val code = server.lastSmsCode(mobile) ?: throw IllegalStateException("no code sent to $mobile")
        activity.sendBroadcast(android.content.Intent(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS, com.google.android.gms.common.api.Status(com.google.android.gms.common.api.CommonStatusCodes.SUCCESS))
            .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, "your login code is $code\nR2Pool"))
        settle()
    }

    /** Scrolls a view to its end, as a reader does with a long text. */
    fun scroll(idName: String) {
        val v = view(idName)
        repeat(200) { if (v.canScrollVertically(1)) v.scrollBy(0, v.height / 2 + 1) }
        settle(300)
    }

    fun tab(idName: String) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
            app.resources.getIdentifier(idName, "id", app.packageName)
        settle()
    }

    /** The texts on screen, as "id: text" for the views that have an id. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) {
                val name = if (v.id != View.NO_ID) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
                out += "${name ?: "-"}: ${v.text}" + ((v as? TextView)?.error?.let { "  [error: $it]" } ?: "")
            }
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root())
        return out
    }

    private var lastToast: android.widget.Toast? = null

    fun report(step: String) {
        println("== $step -> $destination")
        texts().forEach { println("   $it") }
        BiometricPromptStandIn.session?.let { println("   fingerprint prompt: ${it.prompt.title}") }
        if (activity.isFinishing) println("   (the app closed)")
        org.robolectric.shadows.ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let {
            lastToast = it
            println("   toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
        }
    }

    fun shot(name: String) {
        val view = root()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
            .outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved target/screens/$name.png")
    }

    /** Puts a finger on the open fingerprint prompt: a recognised one (yes) or not (no). */
    fun finger(recognised: Boolean) {
        if (recognised) BiometricPromptStandIn.succeed() else BiometricPromptStandIn.fail()
        settle()
    }

    /** One step of -Dsteps: type ID TEXT, click ID, code MOBILE, sms MOBILE, scroll ID, tab ID, finger yes|no, back, wait MS, shot NAME. */
    fun step(line: String) {
        val parts = line.split(Regex("\\s+"), limit = 3)
        when (parts[0]) {
            "type" -> type(parts[1], parts.getOrElse(2) { "" })
            "click" -> click(parts[1])
            "code" -> code(parts[1])
            "sms" -> sms(parts[1])
            "scroll" -> scroll(parts[1])
            "tab" -> tab(parts[1])
            "back" -> { activity.onBackPressed(); settle() }
            "wait" -> settle(parts[1].toLong())
            "shot" -> shot(parts[1])
            "finger" -> finger(parts[1] == "yes")
            else -> throw IllegalArgumentException("unknown step: $line")
        }
        if (parts[0] != "shot") report(line)
    }
}
