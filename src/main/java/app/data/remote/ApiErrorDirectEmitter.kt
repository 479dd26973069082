/*
 * Wraps each collected value in an Error whose type comes from the resource's errorHandler applied
 * to the response status code, then emits it downstream.
 */
package app.data.remote

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import retrofit2.Response

internal class ApiErrorDirectEmitter<T>(private val downstream: FlowCollector<MResult<T>>,private val resource:NetworkBoundResource<*,*>,private val response: Response<*>): FlowCollector<T>{
    override suspend fun emit(value: T) {
        downstream.emit(MResult.Error(resource.errorHandler.getApiError(response.code()),value))
    }
}
