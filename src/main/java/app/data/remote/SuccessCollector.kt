/*
 * Sends each value it receives downstream wrapped in MResult.Success, with no error mapping.
 */
package app.data.remote

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult

class SuccessCollector<T>(val downstream: FlowCollector<MResult<T>>): FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit( MResult.Success(value))

}
