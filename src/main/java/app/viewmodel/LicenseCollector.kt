/*
 * Wraps a FlowCollector of MResult<License>, forwarding each emitted value unchanged and in order
 * to it.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.asset.License
import org.midetia.domain.model.state.MResult

internal class LicenseCollector(
    private val collector: FlowCollector<MResult<License>>,
) : FlowCollector<MResult<License>> {
    override suspend fun emit(value: MResult<License>) {
        collector.emit(value)
    }
}
