/*
 * Bundles the injected cache DAO, UserApi, CoroutineConfig and dispatcher as public properties for
 * UpdateUserResource to read; it declares no members itself.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.dao.CacheDao
import app.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.midetia.data.remote.api.UserApi

class UserRepositoryImpl @Inject constructor(
    val localDataSource: CacheDao,
    val userApi: UserApi,
    val errorHandler: CoroutineConfig,
    val dispatcher: CoroutineDispatcher
) : UserRepository{


}
