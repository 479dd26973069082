/*
 * Declares the Retrofit wallet endpoints for create, list, read, update and delete, plus the
 * currency list. Each returns the raw Response for the caller to check.
 */
package org.midetia.data.remote.api

import org.midetia.data.remote.dto.basic.CurrencyDto
import org.midetia.data.remote.dto.wallet.WalletDto
import org.midetia.domain.model.wallet.CreateWallet
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletAPI {
    @POST("wallets/")
    suspend fun createWallet(@Body body: CreateWallet): Response<WalletDto>

    /**
     * With all defaults the query is skip=0&limit=1000&asc=false&own=true, so a plain getWallets()
     * asks for up to 1000 wallets with own set to true.
     */
    @GET("wallets/")
    suspend fun getWallets(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 1000,
        @Query("asc") asc: Boolean = false,
        @Query("own") own: Boolean = true
    ): Response<List<WalletDto>>

    @GET("wallets/{id}")
    suspend fun getWalletById(@Path("id") id: Int): Response<WalletDto>

    @GET("wallets/currencies")
    @Headers("No-Authentication: true")
    suspend fun getCurrencies(): Response<List<CurrencyDto>>

    /**
     * This reuses the CreateWallet body, and the id in the path picks the wallet to replace.
     */
    @PUT("wallets/{id}")
    suspend fun updateWallet(@Body body: CreateWallet, @Path("id") id: Int): Response<WalletDto>

    @DELETE("wallets/{id}")
    suspend fun deleteWallet(@Path("id") id: Int): Response<WalletDto>
}
