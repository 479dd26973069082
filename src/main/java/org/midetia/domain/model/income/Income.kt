/*
 * Plain income record: amount, currency code, timestamp text, inner-transfer flag.
 */
package org.midetia.domain.model.income

data class Income(
    val currency: Int,
    val id: Int,
    val value: Double,
    val incomeDateTime: String,
    val isInnerTransfer: Boolean = false
)
