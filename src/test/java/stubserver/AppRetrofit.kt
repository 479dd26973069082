package stubserver

import android.content.Context
import app.auth2.AuthTokenInterceptor
import app.preferences.AppPreferences
import app.preferences.PreferenceStore
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.midetia.data.remote.api.RegistrationApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit exactly as the app's component builds it (src/unbuilt/java/app/di/AppComponent.kt,
 * SwitchingProvider case 3), with the base URL of the replacement server. Replace with the real
 * component once it is built.
 */
fun appRetrofit(context: Context, baseUrl: String): Retrofit {
    val client = OkHttpClient().newBuilder()
        .addInterceptor(AuthTokenInterceptor(AppPreferences(PreferenceStore(context), context)))
        .callTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.SECONDS)
        .connectTimeout(10L, TimeUnit.SECONDS)
        .build()
    return Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

/** Logs in by SMS as the app does and stores the token the way the app stores it. */
suspend fun smsLogin(server: StubServer, retrofit: Retrofit, context: Context, mobile: String) {
    val api = retrofit.create(RegistrationApi::class.java)
    val username = api.sendSms(mobile).body()!!.username
    val token = api.smsAccessToken(username, server.lastSmsCode(username)).body()!!
    assertEquals("bearer", token.tokenType)
    AppPreferences(PreferenceStore(context), context).saveToken("${token.tokenType} ${token.accessToken}")
}
