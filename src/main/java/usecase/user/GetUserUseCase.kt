package usecase.user

import app.data.repository.GetUserFlow
import app.data.repository.UserRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult

/**
 * The signed-in user: the cached one first, then the server's, which replaces the cached one.
 */
class GetUserUseCase(private val repository: UserRepositoryImpl) {

    fun getUser(): Flow<MResult<User>> =
        GetUserFlow(repository, repository.errorHandler).asFlow().asNonNullResults()
            .flowOn(repository.dispatcher)
}
