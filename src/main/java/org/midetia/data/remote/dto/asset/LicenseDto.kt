/*
 * Holds a license asset as Gson reads it, with the same keys as AssetDto but data parsed into a
 * typed LicenseData; toLicense turns it into the domain License.
 */
package org.midetia.data.remote.dto.asset

import com.google.gson.annotations.SerializedName

data class LicenseDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("data") val data: LicenseData,
    @SerializedName("owner_id") val ownerId: Int?,
    @SerializedName("description") val description: String,
    @SerializedName("created") val created:  String,
    @SerializedName("modified") val modified: String
)
