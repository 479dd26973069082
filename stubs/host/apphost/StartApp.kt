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
    }

    fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    /** Runs the main looper while the app's background work (network, database) finishes. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // the device's clock moves with real time, so animations and delayed work run too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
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

    fun click(idName: String) {
        view(idName).performClick()
        settle()
    }

    /** Types the code the server "sent" to the mobile into the six code boxes. */
    fun code(mobile: String) {
        val code = server.lastSmsCode(mobile) ?: throw IllegalStateException("no code sent to $mobile")
        listOf("firstInput", "secondInput", "thirdInput", "fourthInput", "fifthInput", "sixthInput")
            .forEachIndexed { index, box -> (view(box) as EditText).setText(code[index].toString()) }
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

    /** Clicks the row at a position of a list (RecyclerView), scrolling it into view first. */
    fun row(idName: String, position: Int) {
        val list = view(idName) as androidx.recyclerview.widget.RecyclerView
        list.scrollToPosition(position)
        settle(300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** Picks the item with this text: a tab of a TabLayout, an option of a dropdown or a spinner. */
    fun select(idName: String, text: String) {
        when (val v = view(idName)) {
            is com.google.android.material.tabs.TabLayout ->
                (0 until v.tabCount).map { v.getTabAt(it)!! }.first { it.text == text }.select()
            is android.widget.AutoCompleteTextView -> {
                require((0 until v.adapter.count).any { v.adapter.getItem(it).toString() == text }) { "no option $text" }
                v.setText(text, false)
            }
            is android.widget.Spinner ->
                v.setSelection((0 until v.adapter.count).first { v.adapter.getItem(it).toString() == text })
            else -> throw IllegalArgumentException("$idName has no items")
        }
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

    /** One step of -Dsteps: type ID TEXT, click ID, code MOBILE, scroll ID, tab ID, row ID N, select ID TEXT, back, wait MS, shot NAME. */
    fun step(line: String) {
        val parts = line.split(Regex("\\s+"), limit = 3)
        when (parts[0]) {
            "type" -> type(parts[1], parts.getOrElse(2) { "" })
            "click" -> click(parts[1])
            "code" -> code(parts[1])
            "scroll" -> scroll(parts[1])
            "tab" -> tab(parts[1])
            "row" -> row(parts[1], parts[2].toInt())
            "select" -> select(parts[1], parts.getOrElse(2) { "" })
            "back" -> { activity.onBackPressed(); settle() }
            "wait" -> settle(parts[1].toLong())
            "shot" -> shot(parts[1])
            else -> throw IllegalArgumentException("unknown step: $line")
        }
        if (parts[0] != "shot") report(line)
    }
}
