// The host's part of running the app here, for the README's start command: Robolectric stands in
// for the device. It starts the replacement server (stubs/server) on a free loopback port, points
// the app at it, starts R2PoolApp and MainActivity, plays the steps given in -Dsteps, and after
// each step prints the destination and the texts on screen; "shot NAME" saves target/screens/NAME.png.
package apphost

import android.app.Activity
import app.di.AppComponent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import org.robolectric.shadows.ShadowNetworkCapabilities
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
            System.getProperty("latest")?.let { host.latest(it) }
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
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    /** The current activity (a recreated one replaces it). */
    val activity: MainActivity get() = controller.get()

    init {
        // Crashlytics' handler ends the JVM on any uncaught exception; the host reports them instead.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("   uncaught in ${t.name}: $e") }
        org.robolectric.shadows.ShadowLog.setLoggable("Paging", android.util.Log.INFO)
        app.getSharedPreferences("R2POOL PREF", 0).edit().putString("Api Base Url", server.baseUrl()).commit()
        AndroidKeyStoreStandIn.install()
        network(true) // Android tells a new network callback of the network that is up
    }

    /** Makes the server announce another latest app version (the start command's -Dlatest=VERSION). */
    fun latest(version: String) = server.reset(StubServer.defaultSeed()
        .replace("\"latest_android_app_version\": \"1.3.6\"", "\"latest_android_app_version\": \"$version\""))

    /** The device's network going down ("network off") or coming back ("network on"), as Android tells the app. */
    fun network(on: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork
        shadowOf(manager).networkCallbacks.forEach { if (on) it.onAvailable(network) else it.onLost(network) }
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(manager).setNetworkCapabilities(network, if (on) capabilities else null)
        settle(300)
    }

    fun launch() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    /** The app's own component (app.di.AppComponent): its Retrofit, DAOs and preferences. */
    val component: AppComponent get() = (app as org.midetia.r2pool.core.R2PoolApp).generatedComponent() as AppComponent

    /** An SMS login done earlier: its token and the license acceptance stored where the app stores them. */
    fun storeLogin(mobile: String) = kotlinx.coroutines.runBlocking {
        val api = component.retrofitProvider.get().create(org.midetia.data.remote.api.RegistrationApi::class.java)
        api.sendSms(mobile)
        val token = api.smsAccessToken(mobile, server.lastSmsCode(mobile)!!).body()!!
        component.provideCryptoHelper().saveToken("${token.tokenType} ${token.accessToken}")
        component.provideCryptoHelper().setLoggedIn(true)
    }

    /** A returning user: the token of an SMS login stored where the app stores it, then the app starts again. */
    fun returningUser(mobile: String) {
        storeLogin(mobile)
        launch()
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

    /** Settles until the condition holds (a slow first start, a network round trip), for at most the given time. */
    fun await(millis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) settle(200)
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

    /** Clicks the shown text's view, or its nearest clickable parent (a list row). */
    fun clickText(text: String) {
        fun find(v: View): View? = if (v.visibility != View.VISIBLE) null
            else if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View = find(root()) ?: throw IllegalArgumentException("no text $text on $destination")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        settle()
    }

    /** The back key: closes an open dialog, else goes back. */
    fun back() {
        openDialog(activity.supportFragmentManager)?.dismiss() ?: activity.onBackPressed()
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

    /** Taps row N (from 0) of a list. */
    fun row(idName: String, position: Int) {
        val list = view(idName) as androidx.recyclerview.widget.RecyclerView
        list.scrollToPosition(position)
        settle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    fun tab(idName: String) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
            app.resources.getIdentifier(idName, "id", app.packageName)
        settle()
    }

    /** Pulls a SwipeRefreshLayout down from its top, as a finger does, and lets go. */
    fun refresh(idName: String) {
        val v = view(idName)
        val time = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = android.view.MotionEvent.obtain(time, time, action, v.width / 2f, y, 0)
            .also { v.dispatchTouchEvent(it); it.recycle() }
        touch(android.view.MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { touch(android.view.MotionEvent.ACTION_MOVE, 10f + it * 40) }
        touch(android.view.MotionEvent.ACTION_UP, 810f)
        // The pull sets the spinner going; the end of its animation, which is not drawn here, calls the listener.
        val layout = v as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        if (layout.isRefreshing) (layout.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener?)?.onRefresh()
        settle()
    }

    /** Another user, on their own phone, sends an amount of a coin (currency id) to a mobile; the server moves the balances. */
    fun send(from: String, to: String, currency: Int, amount: Double) = kotlinx.coroutines.runBlocking {
        var token = ""
        val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { if (token.isNotEmpty()) header("Authorization", token) }.build())
        }.build()
        val retrofit = retrofit2.Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
        val login = retrofit.create(org.midetia.data.remote.api.RegistrationApi::class.java)
        login.sendSms(from)
        token = login.smsAccessToken(from, server.lastSmsCode(from)!!).body()!!.let { "${it.tokenType} ${it.accessToken}" }
        val withdraws = retrofit.create(org.midetia.data.remote.api.WithdrawAPI::class.java)
        val withdraw = withdraws.createWithdraw(
            org.midetia.domain.model.withdraw.WithdrawBody(currency = currency, from_amount = amount, to_user_mobile = to)).body()!!
        check(withdraws.confirmWithdraw(withdraw.id).isSuccessful)
    }

    /**
     * Answers the app's last permission request as the user does; a refusal makes the system ask
     * the app for a rationale next time, as Android does.
     */
    fun permit(grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: throw IllegalStateException("no permission asked")
        val permissions = request.requestedPermissions
        if (grant) shadowOf(app).grantPermissions(*permissions)
        else permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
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
            if (v is android.webkit.WebView) out += "${app.resources.getResourceEntryName(v.id)}: loads ${v.url}"
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root())
        return out
    }

    private var lastToast: android.widget.Toast? = null
    private var lastLocale = ""

    fun report(step: String) {
        println("== $step -> $destination")
        texts().forEach { println("   $it") }
        BiometricPromptStandIn.session?.let { println("   fingerprint prompt: ${it.prompt.title}") }
        if (activity.isFinishing) println("   (the app closed)")
        org.robolectric.shadows.ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let {
            lastToast = it
            println("   toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
        }
        val locale = "${activity.resources.configuration.locales[0]} " +
            if (activity.window.decorView.layoutDirection == View.LAYOUT_DIRECTION_RTL) "rtl" else "ltr"
        if (locale != lastLocale) println("   locale: $locale (activity ${System.identityHashCode(activity).toString(16)})")
        lastLocale = locale
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { intent ->
            val inner = intent.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) ?: intent
            println("   started: ${intent.action} ${intent.getCharSequenceExtra(android.content.Intent.EXTRA_TITLE) ?: ""} ${inner.action}: ${inner.getStringExtra(android.content.Intent.EXTRA_TEXT)}")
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

    /** One step of -Dsteps: type ID TEXT, click ID, clicktext TEXT, code MOBILE, sms MOBILE, scroll ID, tab ID, user MOBILE, select ID TEXT,
     *  refresh ID, row ID N, send FROM TO CURRENCY AMOUNT, reset (the server starts over from its seed), permit yes|no, network on|off, finger yes|no, back, wait MS, shot NAME. */
    fun step(line: String) {
        val parts = line.split(Regex("\\s+"), limit = 3)
        when (parts[0]) {
            "type" -> type(parts[1], parts.getOrElse(2) { "" })
            "click" -> click(parts[1])
            "clicktext" -> clickText(line.substringAfter(' ').trim())
            "code" -> code(parts[1])
            "sms" -> sms(parts[1])
            "scroll" -> scroll(parts[1])
            "tab" -> tab(parts[1])
            "user" -> returningUser(parts[1])
            "select" -> select(parts[1], parts.getOrElse(2) { "" })
            "refresh" -> refresh(parts[1])
            "row" -> row(parts[1], parts[2].trim().toInt())
            "send" -> line.split(Regex("\\s+")).let { send(it[1], it[2], it[3].toInt(), it[4].toDouble()) }
            "reset" -> server.reset()
            "permit" -> permit(parts[1] == "yes")
            "network" -> network(parts[1] == "on")
            "back" -> back()
            "wait" -> settle(parts[1].toLong())
            "shot" -> shot(parts[1])
            "finger" -> finger(parts[1] == "yes")
            else -> throw IllegalArgumentException("unknown step: $line")
        }
        if (parts[0] != "shot") report(line)
    }
}
