/*
 * Daily USDT market figures: open, close, high, low, latest, best buy and sell, change, both
 * volumes, and a closed flag.
 */
package org.midetia.r2pool.data.network.withdraw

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
