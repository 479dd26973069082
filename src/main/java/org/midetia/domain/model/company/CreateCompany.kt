/*
 * Describes the request body for creating a company, with nested contracts. Gson maps each
 * annotated field to the snake_case key given.
 */
package org.midetia.domain.model.company

import com.google.gson.annotations.SerializedName
import org.midetia.domain.model.basic.AdditionalData
import org.midetia.domain.model.contract.CreateContract

/**
 * Unless passed, additionalData starts as a new AdditionalData() and minerIds as null. contracts
 * has no annotation, so its JSON key is the property name.
 */
data class CreateCompany(
    @SerializedName("additional_data")
    val additionalData: AdditionalData? = AdditionalData(),
    @SerializedName("miner_ids")
    val minerIds: List<Int>? = null,
    @SerializedName("name")
    val name: String?,

    val contracts: List<CreateContract>
)
