/*
 * Holds the asset API, a coroutine dispatcher and the coroutine config; the asset fetchers reach
 * the API through the public assetApi field.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.domain.Repository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.midetia.data.remote.api.AssetApi

class AssetRepository @Inject constructor(
    val assetApi: AssetApi,
    val localSource: CoroutineDispatcher,
    val config: CoroutineConfig
) : Repository
