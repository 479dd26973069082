/*
 * Declares Retrofit suspend endpoints for shares, each authorised through the Authorization
 * header: a paged list, a single share by id, and a paged list for one miner.
 */
package org.midetia.r2pool.network.api

import org.midetia.r2pool.data.network.shares.ShareResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface SharesAPI {

    @GET("shares/")
    suspend fun getShares(
        @Header("Authorization") token: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Response<List<ShareResponse>>

    @GET("shares/{id}")
    suspend fun getShareById(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): Response<ShareResponse>

    /**
     * Here id is the miner's id, not a share id. skip and limit page the results, and asc is sent
     * as a query flag.
     */
    @GET("shares/by_miner/{id}")
    suspend fun getShareByMiner(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("asc") asc: Boolean
    ): Response<List<ShareResponse>>

}
