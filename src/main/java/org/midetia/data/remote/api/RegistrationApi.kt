/*
 * Declares the Retrofit login and account-recovery endpoints. The token requests send form-encoded
 * fields and carry a No-Authentication header, while the two test-token calls check an existing
 * token.
 */
package org.midetia.data.remote.api

import androidx.lifecycle.LiveData
import org.midetia.data.remote.dto.register.PasswordRecoveryResponse
import org.midetia.data.remote.dto.register.ResetPasswordBody
import org.midetia.data.remote.dto.register.UserDto
import org.midetia.domain.model.register.AccessToken
import org.midetia.domain.model.register.SendSmsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RegistrationApi {
    /**
     * This call is not suspend, and the caller passes the token in the Authorization header
     * explicitly. Retrofit can only build a LiveData return type through a matching call adapter.
     */
    @POST("login/test-token")
    fun testTokenLiveData(@Header("Authorization") token: String): LiveData<Response<UserDto>>

    @POST("login/test-token")
    suspend fun testToken(): Response<UserDto>

    @FormUrlEncoded
    @Headers("No-Authentication: true")
    @POST("login/send-sms-token")
    suspend fun sendSms(@Field("mobile") mobile: String): Response<SendSmsResponse>

    /**
     * The email is sent in the username form field.
     */
    @FormUrlEncoded
    @Headers("No-Authentication: true")
    @POST("login/access-token")
    suspend fun login(
        @Field("username") email: String,
        @Field("password") password: String
    ): Response<AccessToken>

    /**
     * The parameter named email fills the mobile form field.
     */
    @FormUrlEncoded
    @Headers("No-Authentication: true")
    @POST("login/sms-access-token")
    suspend fun smsAccessToken(
        @Field("mobile") email: String,
        @Field("token") token: String
    ): Response<AccessToken>

    /**
     * The email becomes a path segment, so Retrofit URL-encodes it.
     */
    @POST("password-recovery/{email}")
    suspend fun passwordRecovery(@Path("email") email: String): Response<PasswordRecoveryResponse>

    @POST("reset-password/")
    suspend fun resetPassword(@Body resetPasswordBody: ResetPasswordBody): Response<PasswordRecoveryResponse>
}
