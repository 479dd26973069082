/*
 * Holds a named asset whose data payload is untyped (Any), with an optional description.
 */
package org.midetia.domain.model.asset

data class Asset(
	val name: String,
	val data: Any,
	val description: String?
) {
}
