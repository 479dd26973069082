/*
 * Collects the referral repository's user flow and writes Success and Error results to
 * mutableReferrals as UiState values, with Success carrying the user data and Error carrying the
 * error code.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.ReferralViewModel

class GetUserCoroutine(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        val flow = viewModel.referralRepository.getUser()
        flow.collect(ReferralUserHandler(viewModel))
    }

    private class ReferralUserHandler(
        private val viewModel: ReferralViewModel
    ) : FlowCollector<MResult<User>> {
        override suspend fun emit(value: MResult<User>) {
            // A result that is neither Success nor Error leaves mutableReferrals unchanged.
            if (value is MResult.Success) {
                viewModel.mutableReferrals.value = UiState.Success(value.data)
            }
            if (value is MResult.Error) {
                value.error?.throwable?.message
                // A missing error code is reported as 0
                val code = value.error?.code ?: 0
                // Each write replaces the previous state, so observers see only the latest result.
                viewModel.mutableReferrals.value = UiState.Error(code)
            }
        }
    }
}
