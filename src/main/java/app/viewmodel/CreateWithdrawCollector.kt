/*
 * Forwards every withdraw result, errors included, unchanged to the wrapped collector. It is the
 * terminal collector for CreateWithdrawCoroutine.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.withdraw.Withdraw

class CreateWithdrawCollector(
    private val collector: FlowCollector<MResult<Withdraw>>,
) : FlowCollector<MResult<Withdraw>> {
    override suspend fun emit(value: MResult<Withdraw>) {
        collector.emit(value)
    }
}
