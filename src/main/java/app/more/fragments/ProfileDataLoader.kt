/*
 * Loads the user's profile and writes it into the profile fragment's views. getUserData runs
 * ProfileUserLoader.load inside repeatOnLifecycle. Collection of the view model's user flow
 * therefore starts each time the fragment reaches STARTED and is cancelled when it falls below
 * that state. Each emitted result goes to ProfileUserCollector. On success it fills name, mobile,
 * email, miner count and a balance summary. On error it passes the code to the fragment and shows
 * any non-empty message.
 */
package app.more.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ProfileFragment
import app.checks.ErrorMessages

class ProfileDataLoader(private val fragment: ProfileFragment) {
    suspend fun getUserData() {
        // Suspends until the lifecycle is destroyed; each restart builds a new loader and calls
        // fetchUserData again.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ProfileUserLoader(fragment).load()
        }
    }

    class ProfileUserLoader(private val fragment: ProfileFragment) {
        suspend fun load() {
            fragment.viewModel.fetchUserData().collect(ProfileUserCollector(fragment))
        }

        class ProfileUserCollector(private val fragment: ProfileFragment) : FlowCollector<MResult<User>> {
            override suspend fun emit(value: MResult<User>) {
                if (value is MResult.Success) {
                    value.data?.let {
                        // Null name or email shows "-", while mobile is set as it comes.
                        fragment.binding!!.fullName.text = it.fullName ?: "-"
                        fragment.binding!!.mobile.text = it.mobile
                        fragment.binding!!.email.text = it.email ?: "-"
                        fragment.binding!!.minersCount.text = it.minersCount.toString()
                        // symbols of the non-zero balances, separated by '-'
                        fragment.binding!!.balance.text = buildString {
                            if (it.balance > 0.0)
                                append("${fragment.getString(R.string.eth_symbol)}-")
                            if (it.balanceZil > 0.0)
                                append("${fragment.getString(R.string.zil_symbol)}-")
                            // The Xcc and Xch balances are nullable, and null counts the same as
                            // no balance.
                            if (it.balanceXcc != null && it.balanceXcc!! > 0)
                                append("${fragment.getString(R.string.xcc_symbol)}-")
                            if (it.balanceXch != null && it.balanceXch!! > 0)
                                append("${fragment.getString(R.string.xch_symbol)}-")
                            // With only balance and balanceZil positive, the builder holds the eth
                            // symbol, '-', the zil symbol, '-', and the trailing dash is then
                            // removed. With no positive balance the text is a single "-".
                            if (isEmpty())
                                append("-")
                            else if (last() == '-')
                                deleteCharAt(length - 1)
                        }
                    }
                }
                if (value is MResult.Error) {
                    val errorCode = value.error?.code ?: 0
                    value.error?.throwable?.message
                    // Receives 0 when the error or its code is missing.
                    fragment.handleErrorCode(errorCode)
                    val message = ErrorMessages.getErrorMessage(value.error)
                    if (message.isNotEmpty())
                        ErrorMessages.showMessage(fragment, message)
                }
            }
        }
    }
}
