/*
 * Keeps the user in the local data source in step with the user API. Reads come from the local
 * stream mapped through UserMapper.toUser, and each network result is written back with update.
 */
package app.data.repository

import app.checks.UserMapper
import app.config.CoroutineConfig
import app.data.remote.NetworkBoundResource
import app.model.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.data.remote.dto.register.UserDto
import org.midetia.data.remote.dto.register.toUser
import org.midetia.domain.model.register.User
import retrofit2.Response

internal class GetUserFlow(
    private val userRepository: UserRepositoryImpl,
    dispatchers: CoroutineConfig
) : NetworkBoundResource<UserDto, User?>(dispatchers) {
    /**
     * Wraps the local stream by hand so that each stored entity, or null when none is stored, is
     * passed on as a mapped User.
     */
    override fun loadFromDb(): Flow<User?> = object : Flow<User?> {
        override suspend fun collect(collector: FlowCollector<User?>) {
            userRepository.localDataSource.getUser().collect(object : FlowCollector<UserEntity?> {
                override suspend fun emit(value: UserEntity?) {
                    collector.emit(value?.let { UserMapper.toUser(it) })
                }
            })
        }
    }

    override suspend fun fetchFromNetwork(): Response<UserDto> = userRepository.userApi.getUser()
    override suspend fun saveCallResult(data: UserDto) {
        userRepository.localDataSource.update(data.toUser())
    }
    /**
     * Returns true for any cached value, null included, so the decision never depends on what is
     * stored.
     */
    override fun shouldFetch(data: User?) = true
}
