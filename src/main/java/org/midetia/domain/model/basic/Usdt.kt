/*
 * Same eleven fields as RLS but a separate type, so a Usdt and an RLS never compare equal.
 */
package org.midetia.domain.model.basic

data class Usdt(
    val dayLow: Double,
    val latest: Double,
    val bestBuy: Double,
    val dayHigh: Double,
    val dayOpen: Double,
    val bestSell: Double,
    val dayClose: Double,
    val isClosed: Boolean,
    val dayChange: Double,
    val volumeDst: Double,
    val volumeSrc: Double
)
