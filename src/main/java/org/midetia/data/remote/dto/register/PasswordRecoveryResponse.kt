/*
 * Response holding a single message string from a password recovery request.
 */
package org.midetia.data.remote.dto.register

data class PasswordRecoveryResponse(
    val msg: String
)
