/*
 * Forwards each user result from the repository's getUser flow to the caller through
 * UserCollector, suspending until that flow ends.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.UserViewModel

suspend fun GetUserFlow(model: UserViewModel, collector: FlowCollector<MResult<User>>) {
    model.userRepository.getUser().collect(UserCollector(collector))
}
