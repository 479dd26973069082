package org.midetia.r2pool.data.network

/**
 * Error response body; detail is a var, so it can be reassigned.
 */
data class ErrorResponse(var detail: String)
