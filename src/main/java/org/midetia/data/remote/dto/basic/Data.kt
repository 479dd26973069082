/*
 * Version strings inside the app info response, read by Gson from the snake_case keys; toAppInfo
 * ignores the Vue version.
 */
package org.midetia.data.remote.dto.basic

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("latest_android_app_version") val latestAndroidAppVersion: String,
    @SerializedName("latest_vue_app_version") val latestVueAppVersion: String,
    @SerializedName("license_version") val licenseVersion: String
)
