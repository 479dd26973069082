/*
 * Holds one license text segment with its color and style; toLicense copies style into type.
 */
package org.midetia.data.remote.dto.asset

import com.google.gson.annotations.SerializedName

data class LicenseText(
    @SerializedName("color") val color: String,
    @SerializedName("style") val style: String,
    @SerializedName("text") val text: String,
)
