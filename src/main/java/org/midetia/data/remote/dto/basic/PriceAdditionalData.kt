/*
 * Holds price details for two currencies, RLS and Usdt, both non-null.
 */
package org.midetia.data.remote.dto.basic

data class PriceAdditionalData(
    val rls: RLS,
    val usdt: Usdt
)
