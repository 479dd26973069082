/*
 * Immutable price snapshot for one currency, pairing rial prices as Long and USDT prices as
 * Double, each with buy, sell and last values plus source and destination volumes.
 */
package org.midetia.r2pool.data.network.withdraw

/**
 * Only unit_price_global and additional_data may be null, so readers must handle both being
 * absent.
 */
data class Price(
    val currency: Int,
    val unit_price_internal_rls_buy: Long,
    val unit_price_internal_rls_sell: Long,
    val unit_price_internal_rls_last: Long,
    val volume_src_internal_rls: Double,
    val volume_des_internal_rls: Double,
    val unit_price_internal_usdt_buy: Double,
    val unit_price_internal_usdt_sell: Double,
    val unit_price_internal_usdt_last: Double,
    val volume_src_internal_usdt: Double,
    val volume_des_internal_usdt: Double,
    val unit_price_global: Double?,
    val time: String,
    val additional_data: PriceAdditionalData?,
    val id: Int,
    val created: String,
    val modified: String
)
