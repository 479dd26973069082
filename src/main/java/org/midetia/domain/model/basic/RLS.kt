/*
 * Holds eleven immutable values: daily price figures, best buy and sell prices, a closed flag and
 * two volumes.
 */
package org.midetia.domain.model.basic

data class RLS(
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
