package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.viewmodel.UiState
import user.DataRepository
import user.ReferralCodeRepository

@HiltViewModel
class ReferralViewModel @Inject constructor(
    private val referralRepository: DataRepository,
    private val referralCodeRepository: ReferralCodeRepository,
    private val referralSettings: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts as Success(null), so collectors get a state at once; referrals is the read-only view.
     */
    private var mutableReferrals: MutableStateFlow<UiState> = MutableStateFlow(UiState.Success(null))
    val referrals: StateFlow<UiState> = mutableReferrals


    init {
        viewModelScope.launch {
            // The inner job runs in its own scope built from the injected dispatcher, not as a
            // child of viewModelScope. Collected values are dropped.
            CoroutineScope(referralSettings).launch { referralRepository.getUser().collect { } }
        }
    }
}
