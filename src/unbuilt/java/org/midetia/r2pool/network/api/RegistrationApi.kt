/*
 * Declares Retrofit endpoints for signing in and recovering an account. Password login and the
 * two-step SMS login both yield an AccessTokenResponse: send-sms-token first, then
 * sms-access-token with the received token. test-token checks a token by returning its UserInfo.
 * The login calls post form-encoded fields, and reset-password posts a request body.
 */
package org.midetia.r2pool.network.api

import androidx.lifecycle.LiveData

import org.midetia.r2pool.data.network.AccessTokenResponse
import org.midetia.r2pool.data.network.PasswordRecoveryResponse
import org.midetia.r2pool.data.network.ResetPasswordBody
import org.midetia.r2pool.data.network.SendSmsResponse
import org.midetia.r2pool.data.network.users.UserInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RegistrationApi {

    @FormUrlEncoded
    @POST("login/access-token")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<AccessTokenResponse>

    @FormUrlEncoded
    @POST("login/send-sms-token")
    suspend fun sendSms(
        @Field("mobile") mobile: String
    ): Response<SendSmsResponse>

    /**
     * Second step of SMS login: the mobile must match the one passed to sendSms, together with the
     * token that was received.
     */
    @FormUrlEncoded
    @POST("login/sms-access-token")
    suspend fun smsAccessToken(
        @Field("mobile") mobile: String,
        @Field("token") token: String
    ): Response<AccessTokenResponse>


    @POST("login/test-token")
    suspend fun testToken(
        @Header("Authorization") token: String
    ): Response<UserInfo>

    /**
     * This hits the same endpoint as testToken but does not suspend and returns LiveData. Retrofit
     * can only build that return type when a matching call adapter is registered.
     */
    @POST("login/test-token")
    fun testTokenLiveData(
        @Header("Authorization") token: String
    ): LiveData<Response<UserInfo>>

    /**
     * The email travels in the URL path, not in a body.
     */
    @POST("password-recovery/{email}")
    suspend fun passwordRecovery(
        @Path("email") email: String
    ): Response<PasswordRecoveryResponse>

    @POST("reset-password/")
    suspend fun resetPassword(
        @Body request: ResetPasswordBody
    ): Response<PasswordRecoveryResponse>
}
