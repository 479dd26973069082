package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import main.AuthRepository
import main.NetworkRepository
import main.SettingsRepository
import main.WalletRepository
import preferences.AppPreferences
import app.viewmodel.AssetState

@HiltViewModel
class MainViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository,
    private val walletRepository: WalletRepository,
    private val networkRepository: NetworkRepository,
    private val sessionRepository: AppPreferences
) : ViewModel() {

    /**
     * Starts as Success(null), so collectors get a value before any load runs.
     */
    private val mutableState = MutableStateFlow<AssetState>(AssetState.Success(null))
    /**
     * Read-only view of mutableState; only this class can change the state.
     */
    val state: StateFlow<AssetState> = mutableState
    var pendingToken: String? = null
    private var isBusy: Boolean = false
}
