/*
 * Adds the saved session token as the Authorization header of each OkHttp request, unless the
 * request has a No-Authentication header.
 */
package app.auth

import app.preferences.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import javax.inject.Inject

class AuthTokenInterceptor @Inject constructor(
    private val appPreferences: AppPreferences,
) : Interceptor


{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // The token is read on every request, so a new token applies at once. With no stored
        // token, the header is still added and holds an empty string.
        val  sessionToken = appPreferences.storage.preferences.getString("Token Key", "") ?: ""

        val requestBuilder = request.newBuilder()

        val headersBuilder = request.headers.newBuilder()

        // Requests marked with "No-Authentication" are sent without the token
        if (request.headers["No-Authentication"] == null)
            headersBuilder.add("Authorization", sessionToken)

        val headers = headersBuilder.build()

        val getRequest = requestBuilder.headers(headers).build()

        return chain.proceed(getRequest)
    }
}
