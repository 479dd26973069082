/*
 * Declares the Retrofit endpoints for assets. Each suspend call returns the raw Response, so a
 * non-2xx status comes back for the caller to check rather than being thrown.
 */
package org.midetia.data.remote.api

import org.midetia.data.remote.dto.asset.AssetDto
import org.midetia.data.remote.dto.asset.LicenseDto
import org.midetia.data.remote.dto.basic.AppInfoDto
import org.midetia.domain.model.asset.CreateAssetBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AssetApi {
    @GET("assets/by_name/{name}")
    suspend fun getAssetByName(@Path("name") name: String): Response<AssetDto>

    @POST("assets/")
    suspend fun createAsset(@Body body: CreateAssetBody): Response<AssetDto>

    /**
     * This builds the same URL as getAssetByName with the name license, but the body is parsed as
     * LicenseDto.
     */
    @GET("assets/by_name/license")
    suspend fun getLicense(): Response<LicenseDto>

    @GET("assets/app_info/")
    suspend fun getAppInfo(): Response<AppInfoDto>
}
