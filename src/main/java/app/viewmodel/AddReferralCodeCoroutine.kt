/*
 * Submits a referral code through the view model's referral code repository and relays each
 * non-null result, unchanged, to the caller's collector. The repository's error handler feeds the
 * flow, and the call suspends until the flow completes.
 */
package app.viewmodel

import app.data.repository.AddReferralCodeFlow
import app.data.repository.UserRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.ReferralViewModel

class AddReferralCodeCoroutine(
    private val viewModel: ReferralViewModel,
    private val referralCode: String
) {
    suspend operator fun invoke(collector: FlowCollector<MResult<User>>) {
        // A repository of any type other than UserRepositoryImpl throws ClassCastException here.
        val repository = viewModel.referralCodeRepository.repository as UserRepositoryImpl
        val flow = AddReferralCodeFlow(
            repository,
            referralCode,
            repository.errorHandler
        ).asFlow().asNonNullResults()
        flow.collect(UserResultForwarder(collector))
    }

    private class UserResultForwarder(
        private val collector: FlowCollector<MResult<User>>
    ) : FlowCollector<MResult<User>> {
        override suspend fun emit(value: MResult<User>) {
            collector.emit(value)
        }
    }
}
