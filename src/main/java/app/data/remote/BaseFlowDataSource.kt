/*
 * Turns one network call into a flow of MResult states: Loading first, then either every value of
 * loadFromCache(body) wrapped as Success, or one Error. Subclasses supply fetchFromNetwork and
 * loadFromCache, and errorHandler turns status codes or exceptions into errors.
 */
package app.data.remote

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.config.CoroutineConfig as ErrorHandler
import org.midetia.domain.model.state.MResult
import retrofit2.Response

abstract class BaseFlowDataSource<RequestType, ResultType>(
    val errorHandler:  ErrorHandler
) {

    fun asFlow(): Flow<MResult<ResultType>> = flow {
        emit(MResult.Loading(null))
        try {
            val response = fetchFromNetwork()
            val body = response.body()
            // A successful status with a null body still counts as a failure, so loadFromCache
            // never gets null here.
            if (response.isSuccessful && body != null) {
                loadFromCache(body).collect(
                    SuccessCollector(this)
                )
            } else {
                    emit(MResult.Error(errorHandler.getApiError(response.code(), null)))
            }
        } catch (e: Exception) {
            // A cancelled or finished collector is not an error: nothing may be emitted to it.
            if (e is CancellationException) throw e
            e.printStackTrace()

                // A thrown exception, such as a network failure, is mapped by getError instead of
                // by status code.
                emit(MResult.Error(errorHandler.getError(e)))

        }
    }






    abstract suspend fun fetchFromNetwork(): Response<RequestType>
    abstract fun loadFromCache(item: RequestType?): Flow<ResultType>
}
