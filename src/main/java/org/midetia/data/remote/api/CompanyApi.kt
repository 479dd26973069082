/*
 * Declares the Retrofit endpoints that fetch one company by id, create one, and list a page of
 * them. Callers check each returned Response for success.
 */
package org.midetia.data.remote.api

import org.midetia.data.remote.dto.company.CompanyDto
import org.midetia.domain.model.company.CreateCompany
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CompanyApi {
    @GET("companies/{id}")
    suspend fun getCompanyById(@Path("id") id: Int): Response<CompanyDto>

    @POST("companies/")
    suspend fun createCompany(@Body body: CreateCompany): Response<CompanyDto>

    /**
     * None of the four query values has a default, so every caller supplies skip, limit, asc and
     * own, unlike getWallets in WalletAPI.
     */
    @GET("companies/")
    suspend fun getCompanies(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("asc") asc: Boolean,
        @Query("own") own: Boolean
    ): Response<List<CompanyDto>>
}
