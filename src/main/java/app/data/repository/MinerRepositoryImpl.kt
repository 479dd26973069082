/*
 * Holds the miners API, a coroutine dispatcher and a CoroutineConfig as public properties, so
 * MinersFetchResource can call minersApi through it.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.domain.repository.MinerRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.midetia.data.remote.api.MinersApi

class MinerRepositoryImpl
@Inject
constructor(
    val minersApi: MinersApi,
    val dispatcher: CoroutineDispatcher,
    val handler: CoroutineConfig
) : MinerRepository
