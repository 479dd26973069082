/*
 * Plugs a user update into NetworkBoundResource: the cached user comes from localDataSource mapped
 * to User, the network call sends updateUser through userApi, and the returned UserDto is
 * converted and inserted into the same cache.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.checks.UserMapper
import app.data.remote.NetworkBoundResource
import kotlinx.coroutines.flow.map
import org.midetia.data.remote.dto.register.UserDto
import org.midetia.data.remote.dto.register.toUser
import org.midetia.domain.model.register.UpdateUser
import org.midetia.domain.model.register.User
import retrofit2.Response

class UpdateUserResource(
    val localRepo: UserRepositoryImpl,
    val updateUser: UpdateUser,
    dispatchers: CoroutineConfig,
) : NetworkBoundResource<UserDto, User?>(dispatchers) {

    override fun loadFromDb() = localRepo.localDataSource.getUser().map { userEntity ->
        userEntity?.let { UserMapper.toUser(it) }
    }

    override suspend fun fetchFromNetwork(): Response<UserDto> = localRepo.userApi.updateUser(updateUser)

    override suspend fun saveCallResult(data: UserDto) =
        localRepo.localDataSource.insert(data.toUser())

    /**
     * Requests the network call whatever the cached user is, including null.
     */
    override fun shouldFetch(data: User?): Boolean = true
}
