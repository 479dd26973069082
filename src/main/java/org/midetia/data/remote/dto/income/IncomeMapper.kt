@file:JvmName("IncomeDtoKt")

package org.midetia.data.remote.dto.income

import org.midetia.domain.model.income.Income

/**
 * created, modified, settled and userId are not passed on to Income.
 */
fun IncomeDto.toIncome(): Income {
    return Income(
        currency = currency,
        id = id,
        value = value,
        incomeDateTime = incomeDatetime,
        // an income is an inner transfer when it carries a withdraw id
        isInnerTransfer = additionalData?.withdrawId != null
    )
}
