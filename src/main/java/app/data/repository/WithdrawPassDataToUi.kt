package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.data.remote.dto.withdraw.WithdrawDto
import org.midetia.data.remote.dto.withdraw.toWithdraw
import org.midetia.domain.model.withdraw.Withdraw

/**
 * Wraps an optional withdraw body. A missing body is emitted as null instead of being mapped.
 */
class WithdrawPassDataToUi(private val withdrawDto: WithdrawDto?) {

    // Emits the mapped withdraw, or null when there is no data.
    suspend fun passDataToUI(collector: FlowCollector<Withdraw?>){

        collector.emit(
            withdrawDto?.toWithdraw()
        )
    }
}
