package org.midetia.r2pool.data.network

/**
 * Response of password-recovery API
 */
data class PasswordRecoveryResponse(val msg: String)
