/*
 * Carries a company record that Gson parses from JSON. SerializedName ties snake_case keys to
 * properties, and every scalar field may be null.
 */
package org.midetia.data.remote.dto.company

import com.google.gson.annotations.SerializedName

import org.midetia.data.remote.dto.basic.AdditionalData
import org.midetia.data.remote.dto.contract.ContractDto
import org.midetia.data.remote.dto.miner.MinersDto

/**
 * Miners and contracts have no SerializedName, so Gson matches them to JSON keys by their property
 * names.
 */
data class CompanyDto(
    @SerializedName("additional_data")
    val additionalData: AdditionalData?,
    @SerializedName("created")
    val created: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("modified")
    val modified: String?,
    @SerializedName("name")
    val name: String?,
    val miners: List<MinersDto>,
    val contracts: List<ContractDto>
)
