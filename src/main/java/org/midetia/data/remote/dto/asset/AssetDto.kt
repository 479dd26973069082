/*
 * Holds one asset as Gson reads it from JSON, matching each property to its SerializedName key;
 * data is typed Any, so its shape follows whatever JSON arrives.
 */
package org.midetia.data.remote.dto.asset

import com.google.gson.annotations.SerializedName

data class AssetDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("data") val data: Any,
    @SerializedName("owner_id") val ownerId: Int?,
    @SerializedName("description") val description: String,
    @SerializedName("created") val created:  String,
    @SerializedName("modified") val modified: String
    )
