package app.data.remote

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import retrofit2.Response

/**
 * Sends each value as an Error built from the status code, using NetworkOnlyResource's
 * errorHandler.
 */
internal class NoCacheApiErrorEmitter<T>(private val downstream: FlowCollector<MResult<T>>,private val resource:NetworkOnlyResource<*,*>,private val response: Response<*>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(MResult.Error(resource.errorHandler.getApiError(response.code()),value))
    }
}
