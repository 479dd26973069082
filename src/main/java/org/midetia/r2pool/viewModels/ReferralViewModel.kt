package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.viewmodel.AddReferralCodeCoroutine
import app.viewmodel.GetUserCoroutine
import app.viewmodel.UiState
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import usecase.user.GetUserUseCase
import usecase.user.AddReferralCodeUseCase

@HiltViewModel
class ReferralViewModel @Inject constructor(
    internal val referralRepository: GetUserUseCase,
    internal val referralCodeRepository: AddReferralCodeUseCase,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts as Success(null), so collectors get a state at once; referrals is the read-only view.
     */
    internal var mutableReferrals: MutableStateFlow<UiState> = MutableStateFlow(UiState.Success(null))
    val referrals: StateFlow<UiState> = mutableReferrals


    init {
        viewModelScope.launch {
            // The inner job runs in its own scope built from the injected dispatcher, not as a
            // child of viewModelScope. Collected values go to referrals through GetUserCoroutine.
            CoroutineScope(dispatcher).launch { GetUserCoroutine(this@ReferralViewModel)() }
        }
    }

    /** Sends the referral code the user was invited with; emits the updated user. */
    fun addReferralCode(referralCode: String): Flow<MResult<User>> =
        flow { AddReferralCodeCoroutine(this@ReferralViewModel, referralCode)(this) }
}
