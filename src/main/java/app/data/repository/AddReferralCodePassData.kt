/*
 * Emits a wrapped UserDto once to a flow collector as a User: the DTO's toUser() result goes
 * through UserMapper first.
 */
package app.data.repository

import app.checks.UserMapper
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.data.remote.dto.register.UserDto
import org.midetia.data.remote.dto.register.toUser
import org.midetia.domain.model.register.User

class AddReferralCodePassData(private val userDto: UserDto) {

    suspend fun passDataToUI(collector: FlowCollector<User>) {
        collector.emit(
            value = UserMapper.toUser(entity = userDto.toUser())
        )
    }
}
