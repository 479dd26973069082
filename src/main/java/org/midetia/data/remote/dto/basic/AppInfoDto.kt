/*
 * Gson-mapped app info record: the nested data carries version strings, while description and
 * ownerId may be absent.
 */
package org.midetia.data.remote.dto.basic

import com.google.gson.annotations.SerializedName

data class AppInfoDto(
    @SerializedName("data") val data: Data,
    @SerializedName("description") val description: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("owner_id") val ownerId: Int?
)
