/*
 * Maps a CompanyDto to the domain Company and converts each miner and contract. JvmName names the
 * generated class CompanyDtoKt.
 */
@file:JvmName("CompanyDtoKt")

package org.midetia.data.remote.dto.company

import org.midetia.data.remote.dto.contract.toContract
import org.midetia.data.remote.dto.miner.toMiners
import org.midetia.domain.model.company.Company

fun CompanyDto.toCompany(): Company {
    return Company(
        created,
        id,
        modified,
        name,
        miners.map { it.toMiners() },
        contracts.map { it.toContract() }
    )
}
