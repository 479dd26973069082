package org.midetia.r2pool.data.network

/**
 * Body of reset-password API call
 */
data class ResetPasswordBody(val token: String,
                             val new_password:String)
