package app.data.remote

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.config.CoroutineConfig as ErrorHandler
import org.midetia.domain.model.state.MResult
import retrofit2.Response

abstract class NetworkBoundResource<RequestType, ResultType>(val errorHandler: ErrorHandler) {

    /**
     * Emits Loading, then the cached data, then the result of the network fetch.
     */
    fun asFlow(): Flow<MResult<ResultType>> = flow {
        // Nothing has been read from the database yet, so the first Loading carries no data.
        emit(MResult.Loading<ResultType>(null))

        //first if data exist load from database
        val data = util.CoroutineHelpers.run { loadFromDb().firstValue() }

        try {

            // decide if we should fetch the cached values
            if (shouldFetch(data).not()) {
                // When no fetch is needed, the cached value is emitted once and the flow ends.
                emit(MResult.Success(data))
                return@flow
            }

            emit(MResult.Loading<ResultType>(data)) //// let the app know we are loading data


            val apiResponse = fetchFromNetwork() // fetch from network

            //if you come this far means data is fetched from netwok

            val body = apiResponse.body()
            if (apiResponse.isSuccessful && body != null) {
                // The data is saved before the database is read again, so the values collected
                // next include the network result.
                saveCallResult(body) //save data to local database

                loadFromDb().collect( // load the data again and update the the ui
                    SuccessEmitter(
                        this)) // update the ui
            } else {
                // If collecting with ApiErrorEmitter throws, the database flow is collected again
                // with ApiErrorDirectEmitter.
                try {
                    loadFromDb().collect(ApiErrorEmitter(
                        this,
                        this@NetworkBoundResource,
                        apiResponse)) //emit saved data as Error // update the ui
                }catch (e: Exception) {
                    if (e is CancellationException) throw e
                    loadFromDb().collect(
                        ApiErrorDirectEmitter(
                        this,
                        this@NetworkBoundResource,
                        apiResponse)) //emit saved data as Error  // update the ui
                }

            }
        } catch (throwable: Exception) {
            // Failures from the fetch, the save or the collections above land here. Cached data is
            // re-emitted with the exception; a cancelled or finished collector gets nothing more.
            if (throwable is CancellationException) throw throwable
            loadFromDb().collect(
                ExceptionEmitter(this,
                this@NetworkBoundResource,
                throwable)) //emit saved data with the exception as Error  // update the ui
        }
    }


    @WorkerThread
    protected abstract fun loadFromDb(): Flow<ResultType>

    @WorkerThread
    protected abstract suspend  fun fetchFromNetwork():Response<RequestType>

    @WorkerThread
    protected abstract suspend fun saveCallResult(item: RequestType)

    /**
     * Receives the first cached value, which may be null.
     */
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean
}
