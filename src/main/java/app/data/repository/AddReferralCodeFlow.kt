/*
 * Sends the stored referral code to the user API and turns the returned DTO into a single-value
 * flow of User.
 */
package app.data.repository

import app.checks.UserMapper
import app.config.CoroutineConfig
import app.data.remote.BaseFlowDataSource
import kotlinx.coroutines.flow.flow
import org.midetia.data.remote.dto.register.UserDto
import org.midetia.data.remote.dto.register.toUser
import org.midetia.domain.model.register.User
import retrofit2.Response

internal class AddReferralCodeFlow(
    private val userRepository: UserRepositoryImpl,
    private val referralCode: String,
    dispatchers: CoroutineConfig
) : BaseFlowDataSource<UserDto, User?>(dispatchers) {
    override suspend fun fetchFromNetwork(): Response<UserDto> = userRepository.userApi.addReferralCode(referralCode)
    /**
     * A null DTO emits null instead of failing; otherwise the DTO goes through toUser and then
     * UserMapper.toUser before being emitted.
     */
    override fun loadFromCache(data: UserDto?) = flow { emit(data?.toUser()?.let { UserMapper.toUser(it) }) }
}
