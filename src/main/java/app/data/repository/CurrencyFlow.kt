/*
 * Turns the database flow of CurrencyEntity lists into a flow of Currencies lists by collecting
 * upstream through a CurrencyCollector wrapped around the caller's collector.
 */
package app.data.repository

import app.model.CurrencyEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Currencies

class CurrencyFlow(
    private val upstream: Flow<List<CurrencyEntity>>
) : Flow<List<Currencies>> {
    override suspend fun collect(collector: FlowCollector<List<Currencies>>) {
        upstream.collect(CurrencyCollector(collector))
    }
}
