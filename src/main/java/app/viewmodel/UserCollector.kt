/*
 * Relays each MResult<User> unchanged to the wrapped collector, so GetUserFlow can pass repository
 * user results to its caller.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult

class UserCollector(private val collector: FlowCollector<MResult<User>>) : FlowCollector<MResult<User>> {
    override suspend fun emit(value: MResult<User>) {
        collector.emit(value)
    }
}
