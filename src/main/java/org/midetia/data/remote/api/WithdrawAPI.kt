/*
 * Declares the Retrofit endpoints that create a withdraw, confirm or revert it by id, list
 * withdraws by page, and read states and prices. The income list is also declared here, though its
 * path is incomes/.
 */
package org.midetia.data.remote.api

import org.midetia.data.remote.dto.basic.PriceDto
import org.midetia.data.remote.dto.income.IncomeDto
import org.midetia.data.remote.dto.withdraw.WithdrawDto
import org.midetia.domain.model.basic.State
import org.midetia.domain.model.withdraw.WithdrawBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WithdrawAPI {
    /**
     * Like getPrices, this is sent with a No-Authentication header, unlike the other calls here.
     */
    @Headers("No-Authentication: true")
    @GET("withdraws/states/")
    suspend fun getStates(): Response<List<State>>

    @POST("withdraws/")
    suspend fun createWithdraw(@Body body: WithdrawBody): Response<WithdrawDto>

    /**
     * This PUT has no body, so the path id alone selects the withdraw, and revertWithdraw works
     * the same way.
     */
    @PUT("withdraws/confirm/{id}")
    suspend fun confirmWithdraw(@Path("id") id: Int): Response<WithdrawDto>

    @PUT("withdraws/revert/{id}")
    suspend fun revertWithdraw(@Path("id") id: Int): Response<WithdrawDto>

    @GET("withdraws/")
    suspend fun getWithdraws(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<List<WithdrawDto>>

    @Headers("No-Authentication: true")
    @GET("withdraws/prices/")
    suspend fun getPrices(): Response<List<PriceDto>>

    @GET("incomes/")
    suspend fun getIncome(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("asc") asc: Boolean,
        @Query("own") own: Boolean
    ): Response<List<IncomeDto>>
}
