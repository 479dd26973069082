package app.data.repository

import app.coroutines.CoroutineConfig
import app.data.remote.BaseDataSource2
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.register.UserDto
import org.midetia.data.remote.dto.register.toUser

internal class AddReferralCodeFlow(
    private val userRepository: UserRepositoryImpl,
    private val referralCode: String,
    dispatchers: CoroutineConfig
) : BaseDataSource2<UserDto>(dispatchers) {
    override suspend fun fetchFromNetwork(): UserDto = userRepository.userApi.addReferralCode(referralCode)
    /**
     * A null response maps to a null user rather than failing, so collectors must handle null.
     */
    override fun mapResult(data: UserDto?) = flow { emit(data?.toUser()) }
}
