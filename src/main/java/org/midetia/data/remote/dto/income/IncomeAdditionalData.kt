/*
 * Holds optional extra details for an income record, and every field may be null.
 */
package org.midetia.data.remote.dto.income

import com.google.gson.annotations.SerializedName

data class IncomeAdditionalData(
    @SerializedName("withdraw_id") val withdrawId: Int?,
    val details: String?,
    @SerializedName("from_user_id") val fromUserId: Int?
)
