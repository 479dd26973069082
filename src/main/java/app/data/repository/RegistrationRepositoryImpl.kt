package app.data.repository

import app.config.CoroutineConfig
import app.dao.CacheDao
import app.domain.repository.RegistrationRepository
import javax.inject.Inject
import org.midetia.data.remote.api.RegistrationApi

/**
 * Holds the registration API and the local user store that the registration resources share.
 */
class RegistrationRepositoryImpl
@Inject
constructor(
    val registrationApi: RegistrationApi,
    val handler: CoroutineConfig,
    val localStore: CacheDao,
    val dispatcher: f9.z_2
) : RegistrationRepository
