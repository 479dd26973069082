/*
 * Immutable value pairing a boolean result with a username and message.
 */
package org.midetia.domain.model.register

data class SendSmsResponse(
    val result: Boolean,
    val username: String,
    val message: String
)
