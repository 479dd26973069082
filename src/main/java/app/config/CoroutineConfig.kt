package app.config

import org.midetia.domain.model.state.MResult

/**
 * Turns a failed call into an MResult.ErrorType: an HTTP status code with a message for it, or a
 * thrown exception. Resources and repositories receive one (also imported as ErrorHandler).
 */
class CoroutineConfig {

    fun getApiError(code: Int, data: Any? = null): MResult.ErrorType =
        MResult.ErrorType(Exception(messageFor(code)), code)

    fun getError(e: Exception): MResult.ErrorType = MResult.ErrorType(e, null)

    private fun messageFor(code: Int) = when (code) {
        400 -> "Bad request"
        401 -> "Unauthorized"
        402, 403 -> "Token expired"
        404 -> "Not found"
        in 500..599 -> "Server error"
        else -> "Error $code"
    }
}
