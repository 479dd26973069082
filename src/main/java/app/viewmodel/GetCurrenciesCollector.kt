/*
 * Passes each currencies result, success or error alike, unchanged to the wrapped collector.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult

class GetCurrenciesCollector(
    private val collector: FlowCollector<MResult<List<Currencies>>>,
) : FlowCollector<MResult<List<Currencies>>> {
    override suspend fun emit(value: MResult<List<Currencies>>) {
        collector.emit(value)
    }
}
