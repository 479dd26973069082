/*
 * Exchanges a phone number and SMS code for an AccessToken through the registration API, returning
 * the raw response via callApi.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.BaseDataSource
import org.midetia.domain.model.register.AccessToken
import retrofit2.Response

class SmsAccessTokenResource(
    private val repository: RegistrationRepositoryImpl,
    private val phone: String,
    private val code: String,
    errorHandler: CoroutineConfig
) : BaseDataSource<AccessToken, AccessToken>(errorHandler) {
    override suspend fun callApi(): Response<AccessToken> {
        // The phone goes in the email argument and the code in token.
        return repository.registrationApi.smsAccessToken(
            email = phone,
            token = code
        )
    }

}
