/*
 * Verifies a registration code by building an SmsAccessTokenResource from the model's email value
 * and the given token and taking its single result. Some errors are posted as a readable message,
 * and the result is then emitted to the caller.
 */
package app.viewmodel

import app.checks.ErrorMessages
import app.data.repository.RegistrationRepositoryImpl
import app.data.repository.SmsAccessTokenResource
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.RegistrationViewModel

suspend fun RegistrationMobileVerifyFlow(model: RegistrationViewModel, token: String, collector: FlowCollector<MResult<*>>) {
    val mobile = model.email
    val repository = model.verifyCodeUseCase.getImpl() as RegistrationRepositoryImpl
    val handler = repository.handler
    val accessTokenResource = SmsAccessTokenResource(repository, mobile, token, handler).asResult() as MResult<*>

    // Errors other than 400 are also posted as a message
    if (accessTokenResource.error?.code != 400 && accessTokenResource.error != null) {
        // The null check above ensures error is non-null when the !! is reached.
        model.mutableMessage.postValue(ErrorMessages.getErrorMessage(accessTokenResource.error!!))
    }
    // The result is emitted in every case, including errors, so a 400 reaches the caller only
    // through this value.
    collector.emit(accessTokenResource)
}
