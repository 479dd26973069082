/*
 * Logs in with a username and password through the login use case's repository and emits the
 * single result into the LiveData scope. Any error except code 400 first sets mutableMessage.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.checks.ErrorMessages
import app.data.repository.LoginResource
import app.data.repository.RegistrationRepositoryImpl
import org.midetia.domain.model.register.AccessToken
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.RegistrationViewModel

class RegistrationLoginWithEmailCoroutine(
    private val viewModel: RegistrationViewModel,
    private val username: String,
    private val password: String
) {
    suspend operator fun invoke(liveData: LiveDataScope<MResult<AccessToken>>) {
        // A repository of any type other than RegistrationRepositoryImpl throws ClassCastException
        // here.
        val repository = viewModel.loginUseCase.repository as RegistrationRepositoryImpl
        val handler = repository.handler
        val result = LoginResource(repository, username, password, handler).asResult()
        if (result.error != null) {
            // Errors with code 400 are not shown as a message
            if (result.error?.code != 400) {
                viewModel.mutableMessage.value = ErrorMessages.getErrorMessage(result.error)
            }
        }
        // The result is emitted whether or not it carries an error, so observers must check it
        // themselves.
        liveData.emit(result)
    }
}
