package usecase.registration

import app.data.repository.RegistrationRepositoryImpl
import app.data.repository.RegistrationTokenResource
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult

/**
 * Checks the stored token against the server and gives the signed-in user, which is saved in the
 * local store on the way.
 */
class ConfirmCodeUseCase(private val repository: RegistrationRepositoryImpl) {

    fun getToken(): Flow<MResult<User>> = testToken()

    fun testToken(): Flow<MResult<User>> =
        RegistrationTokenResource(repository, repository.handler).asFlow().asNonNullResults()
            .flowOn(repository.dispatcher)
}
