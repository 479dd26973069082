/*
 * Holds the fields for creating an asset; description defaults to null when omitted.
 */
package org.midetia.domain.model.asset

data class CreateAssetBody(
	val name: String,
	val data: Any,
	val description: String? = null
) {
}
