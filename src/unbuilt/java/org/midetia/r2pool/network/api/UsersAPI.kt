/*
 * Declares Retrofit suspend endpoints that read and update the signed-in user's profile at
 * users/me. Both send the token in the Authorization header and return the resulting UserInfo.
 */
package org.midetia.r2pool.network.api

import org.midetia.r2pool.data.network.users.UpdateUserBody
import org.midetia.r2pool.data.network.users.UserInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

interface UsersAPI {

    @GET("users/me")
    suspend fun getUserMe(
        @Header("Authorization") token: String
    ): Response<UserInfo>

    @PUT("users/me")
    suspend fun updateUser(
        @Header("Authorization") token: String,
        @Body updateUserBody: UpdateUserBody
    ): Response<UserInfo>

}
