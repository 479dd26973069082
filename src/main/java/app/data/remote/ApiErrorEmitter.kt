/*
 * Collects cached data after an unsuccessful response, re-emitting every value downstream as an
 * Error that carries the errorHandler's status-code error.
 */
package app.data.remote

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import retrofit2.Response

internal  class ApiErrorEmitter<T>(private val downstream: FlowCollector<MResult<T>>,private val resource:NetworkBoundResource<*,*>,private val response: Response<*>): FlowCollector<T>{
    override suspend fun emit(value: T) {
        downstream.emit(MResult.Error(resource.errorHandler.getApiError(response.code()),value))
    }
}
