/*
 * Request body that pairs a password reset token with the new password to set.
 */
package org.midetia.data.remote.dto.register

data class ResetPasswordBody(
    val token: String,
    val new_password: String
)
