/*
 * Converts a parsed contract record into the domain Contract, and JvmName keeps the Java class
 * name ContractDtoKt.
 */
@file:JvmName("ContractDtoKt")

package org.midetia.data.remote.dto.contract

import org.midetia.domain.model.contract.Contract

fun ContractDto.toContract(): Contract {
    // additionalData, modified and getNotification are not carried over.
    return Contract(
        companyId = companyId,
        created = created,
        defaultWalletId = defaultWalletId,
        id = id,
        isDirector = isDirector,
        name = name,
        share = share,
        userId = userId
    )
}
