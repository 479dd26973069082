/*
 * Holds an asset's div, symbol and minimum withdraw and transfer amounts; Gson reads the two
 * minimums from snake_case keys.
 */
package org.midetia.data.remote.dto.basic

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal
import java.math.BigInteger

data class Properties(
    val div: BigInteger,
    val symbol: String,
    @SerializedName("min_withdraw")
    val minWithdraw: BigDecimal,
    @SerializedName("min_transfer")
    val minTransfer: BigDecimal
)
