/*
 * Result of sending an SMS: a success flag, the username concerned and a message.
 */
package org.midetia.data.remote.dto.register

data class SendSmsResponse(
    val result: Boolean,
    val username: String,
    val message: String
)
