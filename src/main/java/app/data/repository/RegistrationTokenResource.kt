/*
 * Checks the current token against the registration API and mirrors the returned user into the
 * local CacheDao store, while reading the user back from that store as domain Users. loadFromDb
 * wraps the store's user flow in LocalUserFlow, fetchFromNetwork calls testToken, and
 * saveCallResult inserts the DTO's toUser() result. shouldFetch returns true for any cached value,
 * including null.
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

class RegistrationTokenResource(
    private val repository: RegistrationRepositoryImpl,
    dispatcher: CoroutineConfig
) : NetworkBoundResource<UserDto, User?>(errorHandler = dispatcher) {
    override fun loadFromDb(): Flow<User?> = LocalUserFlow(
        source = repository.localStore.getUser()
    )

    override suspend fun fetchFromNetwork(): Response<UserDto> {
        return repository.registrationApi.testToken()
    }

    override suspend fun saveCallResult(item: UserDto) {
        repository.localStore.insert(
            obj = item.toUser()
        )
    }

    // The token is always checked against the network.
    override fun shouldFetch(data: User?): Boolean {
        return true
    }

    /**
     * Each collect runs one collection of the source and forwards every UserEntity through
     * UserMapper; a null entity is emitted as null rather than dropped.
     */
    class LocalUserFlow(private val source: Flow<UserEntity?>) : Flow<User?> {
        override suspend fun collect(collector: FlowCollector<User?>) {
            source.collect(
                collector = LocalUserCollector(collector = collector)
            )
        }

        class LocalUserCollector(
            private val collector: FlowCollector<User?>
        ) : FlowCollector<UserEntity?> {
            override suspend fun emit(value: UserEntity?) {
                collector.emit(
                    value = value?.let { userEntity ->
                        UserMapper.toUser(entity = userEntity)
                    }
                )
            }

        }

    }


}
