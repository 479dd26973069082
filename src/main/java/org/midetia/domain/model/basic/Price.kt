/*
 * Pairs a currency id with a buy unit price held as a Double.
 */
package org.midetia.domain.model.basic

data class Price(
	val currency: Int,
	val unitPriceInternalRlsBuy: Double,
) {
}
