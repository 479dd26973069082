/*
 * Maps an AppInfoDto to AppInfo, keeping only the name, latest Android version and license
 * version.
 */
@file:JvmName("AppInfoDtoKt")

package org.midetia.data.remote.dto.basic

import org.midetia.domain.model.basic.AppInfo

fun AppInfoDto.toAppInfo(): AppInfo {
    return AppInfo(
        data.latestAndroidAppVersion,
        name,
        data.licenseVersion
    )
}
