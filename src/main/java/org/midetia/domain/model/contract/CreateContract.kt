/*
 * Describes one contract for a create request, such as an entry in CreateCompany's contracts, with
 * each field mapped by Gson to an explicit snake_case key.
 */
package org.midetia.domain.model.contract

import com.google.gson.annotations.SerializedName
import org.midetia.domain.model.basic.AdditionalData

/**
 * Only share must be non-null. additionalData defaults to a new AdditionalData(), and every other
 * field must be passed, though it may be null.
 */
data class CreateContract(
    @SerializedName("additional_data")
    val additionalData: AdditionalData? = AdditionalData(),
    @SerializedName("company_id")
    val companyId: Int?,
    @SerializedName("default_wallet_id")
    val defaultWalletId: Int?,
    @SerializedName("is_director")
    val isDirector: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("share")
    val share: Int,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("get_notification")
    val getNotification: Boolean?
)
