/*
 * Holds the injected CompanyApi, dispatcher and CoroutineConfig as public properties, which
 * CompanyListResource reads directly through repository.api.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.domain.repository.CompanyRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.midetia.data.remote.api.CompanyApi

class CompanyRepositoryImpl @Inject constructor(
    val api: CompanyApi,
    val dispatcher: CoroutineDispatcher,
    val settings: CoroutineConfig
) : CompanyRepository
