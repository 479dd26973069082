package org.midetia.r2pool.data.network.withdraw

/**
 * Both parts are non-null, though Price.additional_data itself may be null.
 */
data class PriceAdditionalData(
    val rls: RLS,
    val usdt: Usdt
)
