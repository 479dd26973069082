/*
 * Gson maps the snake_case JSON keys access_list, access_token and token_type onto these camelCase
 * properties.
 */
package org.midetia.domain.model.register

import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("access_list")
    val accessList: List<String>,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String
)
