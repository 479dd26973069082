package app.inject

import javax.inject.Inject
import app.domain.repository.CompanyRepository

/**
 * Exposes the injected company repository through constructor injection.
 */
class ServiceHolder
/**
 * @param service is the instance that inject as a dependency
 */
@Inject constructor(val service: CompanyRepository)
