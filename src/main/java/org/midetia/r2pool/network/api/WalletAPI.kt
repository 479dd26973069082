/*
 * Declares Retrofit suspend endpoints to list, create, update and delete wallets and to fetch
 * currencies. Every call except getCurrencies sends the caller's token in the Authorization
 * header. Each method returns a Retrofit Response, so the caller must check the status and body
 * itself.
 */
package org.midetia.r2pool.network.api

import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.r2pool.data.network.wallet.Currencies
import org.midetia.r2pool.data.network.wallet.Wallet

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletAPI {

    /**
     * skip and limit page through the list, while with_balance and asc are passed on as query
     * flags just as given.
     */
    @GET("wallets/")
    suspend fun getWallets(
        @Header("Authorization") Token: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("with_balance") with_balance: Boolean,
        @Query("asc") asc: Boolean,
    ): Response<List<Wallet>>

    @POST("wallets/")
    suspend fun createWallet(
        @Header("Authorization") token: String,
        @Body wallet: CreateWallet
    ): Response<Wallet>

    /**
     * The id goes into the path, and the update sends the same CreateWallet body shape that
     * creation uses.
     */
    @PUT("wallets/{id}")
    suspend fun updateWallet(
        @Header("Authorization") token: String,
        @Body wallet: CreateWallet,
        @Path("id") id: Int
    ): Response<Wallet>

    @DELETE("wallets/{id}")
    suspend fun deleteWallet(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<Wallet>

    @GET("wallets/currencies")
    suspend fun getCurrencies(): Response<List<Currencies>>

}
