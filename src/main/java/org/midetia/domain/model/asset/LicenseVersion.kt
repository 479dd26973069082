/*
 * Wraps a single license version string in its own type.
 */
package org.midetia.domain.model.asset

data class LicenseVersion(
	val version: String
) {
}
