/*
 * Holds one rls market snapshot: daily open, high, low, close and change, latest and best prices,
 * volumes and a closed flag.
 */
package org.midetia.data.remote.dto.basic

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
