/*
 * Wraps each cached value in an Error built from the stored exception by the owner's errorHandler,
 * then sends it downstream.
 */
package app.data.remote

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult

class ExceptionErrorCollector<T>(val downstream: FlowCollector<MResult<T>>, val owner: NetworkOnlyResource<*, *>, val error: Exception): FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit(MResult.Error(owner.errorHandler.getError(error), value))

}
