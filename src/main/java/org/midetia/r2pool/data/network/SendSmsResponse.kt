package org.midetia.r2pool.data.network

/**
 * Response body of send-SMS API call
 */
data class SendSmsResponse(
        val result: Boolean,
        val username:String,
        val message: String)
