/*
 * Declares Retrofit suspend endpoints for withdraws. Listing, creating, confirming and reverting
 * send the Authorization token, while the states and prices lookups send none. A withdraw is
 * created from a WithdrawBody and then moved on by its id through the confirm or revert PUT calls.
 * Each of those returns the resulting Withdraw inside a Retrofit Response.
 */
package org.midetia.r2pool.network.api

import org.midetia.r2pool.data.network.withdraw.Price
import org.midetia.r2pool.data.network.withdraw.State
import org.midetia.r2pool.data.network.withdraw.Withdraw
import org.midetia.r2pool.data.network.withdraw.WithdrawBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface WithdrawAPI {

    @GET("withdraws/")
    suspend fun getWithdraws(
        @Header("Authorization") token: String
    ): Response<List<Withdraw>>

    @GET("withdraws/states/")
    suspend fun getStates(
    ): Response<List<State>>

    @GET("withdraws/prices/")
    suspend fun getPrices(
    ): Response<List<Price>>

    @POST("withdraws/")
    suspend fun createWithdraw(
        @Header("Authorization") token: String,
        @Body withdrawBody: WithdrawBody
    ): Response<Withdraw>

    /**
     * Confirm and revert send no body, so the withdraw id in the path alone selects the record.
     */
    @PUT("withdraws/confirm/{id}")
    suspend fun confirmWithdraw(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<Withdraw>

    @PUT("withdraws/revert/{id}")
    suspend fun revertWithdraw(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<Withdraw>
}
