/*
 * Runs one network call and then collects loadFromCache, wrapping each value it yields in a result
 * state that fits the outcome. A successful response with a body is stored first through
 * saveCallResult, and its cached values then pass through NoCacheSuccessEmitter. Failed responses
 * and thrown exceptions instead attach an error to every value the cache still yields, so callers
 * can get stale data along with the failure. The collector classes reach errorHandler through this
 * resource.
 */
package app.data.remote

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.config.CoroutineConfig as ErrorHandler
import org.midetia.domain.model.state.MResult
import retrofit2.Response

abstract class NetworkOnlyResource<RequestType, ResultType>(
    val errorHandler: ErrorHandler
) {
    fun asFlow(): Flow<MResult<ResultType>> = flow {
        emit(MResult.Loading(null))
        try {
            val response = fetchFromNetwork()
            val body = response.body()
            // A failed status or a null body both take the error path, so loadFromCache must
            // accept a null body.
            if (!response.isSuccessful || body == null) {
                try {
                    loadFromCache(body).collect(
                        NoCacheApiErrorEmitter(this, this@NetworkOnlyResource, response)
                    )
                } catch (e: Exception) {
                    // If the first collection fails, the cache is collected again from the start,
                    // so values sent before the failure are sent again.
                    if (e is CancellationException) throw e
                    // fall back to the plain API error for this response
                    loadFromCache(body).collect(
                        ResponseErrorCollector(this, this@NetworkOnlyResource, response)
                    )
                }
            } else {

                // The save finishes before loadFromCache is collected.
                saveCallResult(body)
                loadFromCache(body).collect(
                    NoCacheSuccessEmitter(this)
                )

            }
        } catch (e: Exception) {
            // A cancelled or finished collector is not an error: nothing may be emitted to it.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // An exception leaves no body, so the cache is read with null.
            loadFromCache(null).collect(
                ExceptionErrorCollector(this, this@NetworkOnlyResource, e)
            )

        }
    }

    abstract suspend fun saveCallResult(item: RequestType)
    abstract suspend fun fetchFromNetwork(): Response<RequestType>
    abstract fun loadFromCache(item: RequestType?): Flow<ResultType>
}
