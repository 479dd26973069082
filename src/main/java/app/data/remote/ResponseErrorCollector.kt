/*
 * Sends each cached value downstream inside an Error that the owner's errorHandler builds from the
 * stored response's HTTP status code.
 */
package app.data.remote

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import retrofit2.Response

class ResponseErrorCollector<T>(val downstream: FlowCollector<MResult<T>>, val owner: NetworkOnlyResource<*, *>, val response: Response<*>): FlowCollector<T>{

    override suspend fun emit(value: T)= downstream.emit(MResult.Error(owner.errorHandler.getApiError(response.code()), value))
    }
