/*
 * Holds an app name together with the latest app version string and the latest license version
 * string.
 */
package org.midetia.domain.model.basic

data class AppInfo(
	val appLatestVersion: String,
	val name: String,
	val licenseLatestVersion: String
) {
}
