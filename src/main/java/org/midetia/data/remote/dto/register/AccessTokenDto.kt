/*
 * Carries an issued access token, its token type and a list of access entries.
 */
package org.midetia.data.remote.dto.register

data class AccessTokenDto(
    val access_list: List<String>,
    val access_token: String,
    val token_type: String
)
