/*
 * Declares Retrofit calls that read and update the current user's profile at users/me.
 */
package org.midetia.data.remote.api

import org.midetia.data.remote.dto.register.UserDto
import org.midetia.domain.model.register.UpdateUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface UserApi {

    @GET("users/me")
    suspend fun getUser(): Response<UserDto>

    @PUT("users/me")
    suspend fun updateUser(@Body updateUser: UpdateUser): Response<UserDto>

    /**
     * The referral code is sent as the whole request body rather than as a field of an object.
     */
    @PUT("users/add_referral_code")
    suspend fun addReferralCode(@Body referralCode: String): Response<UserDto>
}
