/*
 * Re-emits each value downstream as an Error whose type the resource's errorHandler derives from
 * the caught exception.
 */
package app.data.remote

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult

internal class ExceptionEmitter<T>(private val downstream: FlowCollector<MResult<T>>,private val resource:NetworkBoundResource<*,*>,private val exception: Exception): FlowCollector<T>{
    override suspend fun emit(value: T) {
        downstream.emit(MResult.Error(resource.errorHandler.getError(exception),value))
    }
}
