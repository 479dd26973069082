/*
 * Wraps a FlowCollector of MResult<Asset>, passing each emitted value unchanged to it and
 * suspending until it returns.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.asset.Asset
import org.midetia.domain.model.state.MResult

internal class LicenseAgreedAssetCollector(
    private val collector: FlowCollector<MResult<Asset>>,
) : FlowCollector<MResult<Asset>> {
    override suspend fun emit(value: MResult<Asset>) {
        collector.emit(value)
    }
}
