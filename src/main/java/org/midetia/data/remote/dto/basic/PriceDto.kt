/*
 * Carries one price record per currency: buy, sell and last unit prices plus source and
 * destination volumes, each in both rls and usdt.
 */
package org.midetia.data.remote.dto.basic

/**
 * Only unit_price_global and additional_data are declared nullable; every other field is non-null.
 */
data class PriceDto(
    val currency: Int,
    val unit_price_internal_rls_buy: Double,
    val unit_price_internal_rls_sell: Double,
    val unit_price_internal_rls_last: Double,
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
