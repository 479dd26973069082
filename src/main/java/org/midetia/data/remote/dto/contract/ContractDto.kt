/*
 * Holds one contract record that Gson parses from JSON, with each snake_case key mapped to a
 * Kotlin property through SerializedName.
 */
package org.midetia.data.remote.dto.contract

import com.google.gson.annotations.SerializedName
import org.midetia.data.remote.dto.basic.AdditionalData

/**
 * Only id, isDirector, userId and getNotification are declared non-nullable; every other field may
 * be null in the payload.
 */
data class ContractDto(
    @SerializedName("additional_data") val additionalData: AdditionalData?,
    @SerializedName("company_id") val companyId: Int?,
    @SerializedName("created") val created: String?,
    @SerializedName("default_wallet_id") val defaultWalletId: Int?,
    @SerializedName("id") val id: Int,
    @SerializedName("is_director") val isDirector: Boolean,
    @SerializedName("modified") val modified: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("share") val share: Int?,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("get_notification") val getNotification: Boolean
)
