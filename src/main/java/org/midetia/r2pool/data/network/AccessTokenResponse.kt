package org.midetia.r2pool.data.network

/**
 * Response of login API
 */
data class AccessTokenResponse(
        val access_token: String,
        val token_type: String,
        val access_list: List<String> // list of accesses
)
