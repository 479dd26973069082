/*
 * Emits a nullable AppInfoDto into an AppInfo flow: null passes through as null, and any other
 * value is mapped by toAppInfo.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.data.remote.dto.basic.AppInfoDto
import org.midetia.data.remote.dto.basic.toAppInfo
import org.midetia.domain.model.basic.AppInfo

suspend fun FlowCollector<AppInfo?>.passAppInfoToUi(
    dto: AppInfoDto?,
) {
    if (dto == null) {
        emit(null)
    } else {
        emit(dto.toAppInfo())
    }
}
