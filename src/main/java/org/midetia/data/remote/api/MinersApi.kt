/*
 * Declares the Retrofit miner endpoints. The single-item call returns MinerDto, while the list
 * call returns MinersDto elements.
 */
package org.midetia.data.remote.api

import org.midetia.data.remote.dto.miner.MinerDto
import org.midetia.data.remote.dto.miner.MinersDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MinersApi {

    /**
     * details is always sent in the query as true or false.
     */
    @GET("miners/{id}")
    suspend fun getMinersById(
        @Path("id") id: Int,
        @Query("details") details: Boolean
    ): Response<MinerDto>

    @GET("miners/")
    suspend fun getMiners(): Response<List<MinersDto>>
}
