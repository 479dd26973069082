/*
 * Requests an SMS for the given mobile number through the registration repository and emits the
 * single result into the LiveData scope. If the result carries an error, ErrorMessages first turns
 * it into a message on mutableMessage, so that message is set before the result is emitted.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.checks.ErrorMessages
import app.data.repository.RegistrationRepositoryImpl
import app.data.repository.SendSmsResource
import org.midetia.domain.model.register.SendSmsResponse
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.RegistrationViewModel

class LoginWithMobileCoroutine(
    private val viewModel: RegistrationViewModel,
    private val mobile: String
) {
    suspend operator fun invoke(liveData: LiveDataScope<MResult<SendSmsResponse>>) {
        // Uses sendSmsUseCase's repository; a type other than RegistrationRepositoryImpl throws
        // ClassCastException.
        val repository = viewModel.sendSmsUseCase.repository as RegistrationRepositoryImpl
        val handler = repository.handler
        val result = SendSmsResource(repository, mobile, handler).asResult()
        if (result.error != null) {
            viewModel.mutableMessage.value = ErrorMessages.getErrorMessage(result.error)
        }
        liveData.emit(result)
    }
}
