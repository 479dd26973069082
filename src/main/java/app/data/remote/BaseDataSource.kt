/*
 * Runs callApi once and maps the response to an MResult: Success for a non-null body, otherwise an
 * error from the JSON error body's detail, or errorHandler's status-code error if parsing fails.
 */
package app.data.remote

import com.google.gson.Gson
import app.config.CoroutineConfig
import org.midetia.domain.model.state.ErrorResponse
import org.midetia.domain.model.state.MResult
import retrofit2.Response

abstract class BaseDataSource <RequestType,ResultType>(private val errorHandler: CoroutineConfig) {

    suspend fun asResult(): MResult<RequestType> {
        val response: Response<RequestType> =callApi()
        return if (response.isSuccessful && response.body() != null) {
            MResult.Success(response.body()!!)
        } else {
            // Gson returns null for a null error body, so resp.detail throws and the catch falls
            // back.
            try { val resp=  Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                MResult.Error( MResult.ErrorType.ErrorObject( resp.detail, response.code()))
            }catch (e:Exception){
                e.printStackTrace()
                MResult.Error(errorHandler.getApiError(response.code()))
            }
        }
    }

    protected abstract suspend fun callApi(): Response<RequestType>
}
