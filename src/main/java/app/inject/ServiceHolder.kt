package app.inject

import javax.inject.Inject
import di.AppComponent

/**
 * Exposes the injected AppComponent through constructor injection.
 */
class ServiceHolder
/**
 * @param service is the instance that inject as a dependency
 */
@Inject constructor(val service: AppComponent)
