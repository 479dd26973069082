/*
 * One piece of license text, tagged with a color string and a type string.
 */
package org.midetia.domain.model.asset

data class LicenseTextType(
	val text: String,
	val color: String,
	val type: String
) {
}
