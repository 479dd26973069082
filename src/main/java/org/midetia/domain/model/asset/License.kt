/*
 * Holds a named, versioned license whose text is kept as two lists, textFa and textEn, of
 * LicenseTextType pieces.
 */
package org.midetia.domain.model.asset

data class License(
	val name: String,
	val version: String,
	val textFa: List<LicenseTextType>,
	val textEn: List<LicenseTextType>,
	val description: String,
) {
}
