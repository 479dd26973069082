/*
 * Adapts a LiveDataScope to a FlowCollector, so UpdateUserFlow can emit each user-update result
 * into a liveData builder.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult

class UpdateUserCollector(private val collector: LiveDataScope<MResult<User>>) : FlowCollector<MResult<User>> {
    override suspend fun emit(value: MResult<User>) {
        collector.emit(value)
    }
}
