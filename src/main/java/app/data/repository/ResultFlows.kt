package app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.midetia.domain.model.state.MResult

/**
 * A resource's results as MResult<T> for its callers. The resources emit nullable values (a
 * missing body gives null), while the view-model side takes MResult<T>, whose data may be null
 * anyway; each result is made again with the same data and error.
 */
fun <T : Any> Flow<MResult<T?>>.asNonNullResults(): Flow<MResult<T>> = map { result ->
    when (result) {
        is MResult.Success -> MResult.Success(result.data)
        is MResult.Loading -> MResult.Loading(result.data)
        is MResult.Error -> MResult.Error(result.error, result.data)
    }
}
