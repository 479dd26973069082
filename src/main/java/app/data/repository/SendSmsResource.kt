/*
 * Asks the registration API to send an SMS to one phone number, passing it as the mobile argument,
 * and hands the unmapped response to BaseDataSource via callApi.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.BaseDataSource
import org.midetia.domain.model.register.SendSmsResponse
import retrofit2.Response

class SendSmsResource(private val repository: RegistrationRepositoryImpl,
                      private val phone: String,
                      errorHandler: CoroutineConfig) : BaseDataSource<SendSmsResponse, SendSmsResponse>(errorHandler) {
    override suspend fun callApi(): Response<SendSmsResponse> {
        return repository.registrationApi.sendSms(mobile = phone)
    }
}
