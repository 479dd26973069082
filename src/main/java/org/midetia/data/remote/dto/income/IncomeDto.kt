/*
 * Holds one income record that Gson parses from JSON; the income mapper reads currency, id, value,
 * incomeDatetime and additionalData's withdrawId.
 */
package org.midetia.data.remote.dto.income

import com.google.gson.annotations.SerializedName

/**
 * value is a Double and incomeDatetime stays an unparsed String.
 */
data class IncomeDto(
    @SerializedName("additional_data") val additionalData: IncomeAdditionalData?,
    @SerializedName("created") val created: String?,
    @SerializedName("currency") val currency: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("income_datetime") val incomeDatetime: String,
    @SerializedName("modified") val modified: String?,
    @SerializedName("settled") val settled: Boolean?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("value") val value: Double
)
