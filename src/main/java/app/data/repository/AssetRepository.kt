package app.data.repository

import app.coroutines.CoroutineConfig
import app.data.local.AssetLocalSource
import app.domain.Repository
import javax.inject.Inject
import org.midetia.data.remote.api.AssetApi

/**
 * The fields are public so fetchers can call assetApi directly.
 */
class AssetRepository @Inject constructor(
    val assetApi: AssetApi,
    val localSource: AssetLocalSource,
    val config: CoroutineConfig
) : Repository
