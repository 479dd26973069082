/*
 * Logs in with email and password through a LoginResource built from the login use case's
 * repository and handler, then emits one single result to the collector rather than a stream.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.FingerprintViewModel
import app.data.repository.LoginResource
import app.data.repository.RegistrationRepositoryImpl

suspend fun loginWithEmailCoroutine(
    viewModel: FingerprintViewModel,
    email: String,
    password: String,
    collector: FlowCollector<MResult<*>>) {

    // Throws ClassCastException if the use case's service is another repository type.
    val registrationRepository = viewModel.loginUseCase.service as RegistrationRepositoryImpl
    val loginResource = LoginResource(registrationRepository, email, password, registrationRepository.handler)
    // Unlike the flow-based calls, no flowOn is applied here.
    val result = loginResource.asResult()

    collector.emit(result)
}
