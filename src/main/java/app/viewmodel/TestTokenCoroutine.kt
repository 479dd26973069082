/*
 * Checks the stored token by collecting the token repository's testToken flow and emitting every
 * result into the LiveData scope, suspending until the flow completes.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.RegistrationViewModel

class TestTokenCoroutine(private val viewModel: RegistrationViewModel) {
    suspend operator fun invoke(liveData: LiveDataScope<MResult<User>>) {
        val flow = viewModel.tokenRepository.testToken()
        flow.collect(UserLiveDataForwarder(liveData))
    }

    /**
     * Relays values unchanged, and each emit replaces the LiveData's current value.
     */
    private class UserLiveDataForwarder(
        private val liveData: LiveDataScope<MResult<User>>
    ) : FlowCollector<MResult<User>> {
        override suspend fun emit(value: MResult<User>) {
            liveData.emit(value)
        }
    }
}
