/*
 * Bundles one RLS value with one Usdt value; both are required, since neither can be null.
 */
package org.midetia.domain.model.basic

data class PriceAdditionalData(
	val rls: RLS,
	val usdt: Usdt,
) {
}
