/*
 * Declares the Retrofit contract endpoints. A contract is read by its id or created from a
 * CreateContract body, and contracts are listed either all at once or for one company.
 */
package org.midetia.data.remote.api

import org.midetia.data.remote.dto.contract.ContractDto
import org.midetia.domain.model.contract.CreateContract
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ContractApi {
    @GET("contracts/{id}")
    suspend fun getContractsById(@Path("id") id: Int): Response<ContractDto>

    @POST("contracts/")
    suspend fun createContract(@Body body: CreateContract): Response<ContractDto>

    /**
     * The path id here is a company id, not a contract id.
     */
    @GET("contracts/by_company/{id}")
    suspend fun getContractsByCompany(
        @Path("id") id: Int
    ): Response<List<ContractDto>>

    @GET("contracts/")
    suspend fun getContracts(): Response<List<ContractDto>>
}
