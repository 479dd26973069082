/*
 * Exposes the registration API, a CoroutineConfig, the CacheDao store and a dispatcher publicly;
 * the login, SMS and token resources use the API and store.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.dao.CacheDao
import app.domain.repository.RegistrationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.midetia.data.remote.api.RegistrationApi

class RegistrationRepositoryImpl
@Inject
constructor(
    val registrationApi: RegistrationApi,
    val handler: CoroutineConfig,
    val localStore: CacheDao,
    val dispatcher: CoroutineDispatcher
) : RegistrationRepository
