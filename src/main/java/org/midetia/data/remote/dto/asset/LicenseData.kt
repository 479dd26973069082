/*
 * Holds the license text segments listed under the en and fa JSON keys, plus a version string.
 */
package org.midetia.data.remote.dto.asset

import com.google.gson.annotations.SerializedName

data class LicenseData(
    @SerializedName("en") val en: List<LicenseText>,
    @SerializedName("fa") val fa: List<LicenseText>,
    @SerializedName("version") val version: String,
)
