package org.midetia.r2pool.data.network

/**
 * Request body for login API
 */
data class LoginBody(val username: String, val password: String)
