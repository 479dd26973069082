/*
 * Sends a username and password to the registration API's login call and hands the raw AccessToken
 * response to BaseDataSource through callApi; no mapping or caching happens here.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.BaseDataSource
import org.midetia.domain.model.register.AccessToken
import retrofit2.Response

class LoginResource(
    private val repository: RegistrationRepositoryImpl,
    private val username: String,
    private val password: String,
    errorHandler: CoroutineConfig
) : BaseDataSource<AccessToken, AccessToken>(errorHandler) {


    override suspend fun callApi(): Response<AccessToken> =
        repository.registrationApi.login(username, password)

}
