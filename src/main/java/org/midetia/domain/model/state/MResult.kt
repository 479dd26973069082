package org.midetia.domain.model.state

/**
 * What a resource emits: data with Success, the cached data (if any) while Loading, and the
 * cached data (if any) with the error on Error.
 */
sealed class MResult<out T>(val data: T?, val error: ErrorType?) {

    class Success<T>(data: T?) : MResult<T>(data, null)

    class Loading<T>(data: T? = null) : MResult<T>(data, null)

    class Error<T>(error: ErrorType?, data: T? = null) : MResult<T>(data, error)

    /** A failed call: the exception (or a message for an HTTP status) and the status code, if any. */
    open class ErrorType(val throwable: Throwable?, val code: Int?) {

        /** The server's own {"detail": ...} message for a status code. */
        class ErrorObject(val detail: String, code: Int) : ErrorType(Exception(detail), code)
    }
}
