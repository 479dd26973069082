/*
 * Wraps each collected value in Success and emits it to the downstream MResult collector.
 */
package app.data.remote

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult

internal class SuccessEmitter <T>( private val downstream: FlowCollector<MResult<T>>): FlowCollector<T>{
    override suspend fun emit(value: T) {
        downstream.emit(MResult.Success(value))
    }
}
