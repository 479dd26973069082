/*
 * Declares Retrofit suspend endpoints for the caller's miners, and both send the token in the
 * Authorization header.
 */
package org.midetia.r2pool.network.api

import org.midetia.r2pool.data.network.miners.GetMinerByIdResponse
import org.midetia.r2pool.data.network.miners.GetMinerResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface MinersApi {

    @GET("miners/")
    suspend fun getMiners(
        @Header("Authorization") token: String
    ): Response<List<GetMinerResponse>>

    /**
     * details is sent as a query flag beside the miner id in the path, and the reply is a single
     * GetMinerByIdResponse.
     */
    @GET("miners/{id}")
    suspend fun getMinersById(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
        @Query("details") details: Boolean
    ): Response<GetMinerByIdResponse>
}
