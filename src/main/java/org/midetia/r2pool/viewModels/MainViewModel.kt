package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import usecase.asset.PointPriceUseCase
import usecase.asset.AssetRatesUseCase
import usecase.asset.GetPointPriceUseCase
import usecase.asset.PointBuyUseCase
import app.preferences.AppPreferences
import app.viewmodel.AssetState
import app.viewmodel.CreateLicenseAssetCoroutine
import app.viewmodel.GetAppInfoCoroutine
import app.viewmodel.LicenseAgreedAssetLoader
import app.viewmodel.LicenseLoader
import org.midetia.domain.model.asset.Asset
import org.midetia.domain.model.asset.License
import org.midetia.domain.model.basic.AppInfo
import org.midetia.domain.model.state.MResult

@HiltViewModel
class MainViewModel @Inject constructor(
    internal val authRepository: PointPriceUseCase,
    internal val settingsRepository: GetPointPriceUseCase,
    internal val walletRepository: PointBuyUseCase,
    internal val networkRepository: AssetRatesUseCase,
    private val sessionRepository: AppPreferences
) : ViewModel() {

    /**
     * Starts as Success(null), so collectors get a value before any load runs.
     */
    internal val mutableState = MutableStateFlow<AssetState>(AssetState.Success(null))
    /**
     * Read-only view of mutableState; only this class and its app.viewmodel helpers change it.
     */
    val state: StateFlow<AssetState> = mutableState
    var pendingToken: String? = null
    private var isBusy: Boolean = false

    /**
     * Set once the fingerprint offer has been handled in this session, whether it was shown or
     * suppressed.
     */
    var fingerprintDialogHandled: Boolean = false

    /**
     * The app's info (latest app and license versions); a Success also keeps the latest license
     * version in pendingToken.
     */
    fun updateData(): Flow<MResult<AppInfo>> = flow { GetAppInfoCoroutine(this@MainViewModel)(this) }

    /** The license text to show. */
    fun getLicense(): Flow<MResult<License>> = flow { LicenseLoader(this@MainViewModel).load(this) }

    /** The license version the user agreed to, as stored on the server. */
    fun getLicenseAsset(): Flow<MResult<Asset>> =
        flow { LicenseAgreedAssetLoader(this@MainViewModel).load(this) }

    /**
     * Stores the pending license version as agreed. The outcome arrives through [state]: Success
     * with the stored asset, or Error with its message.
     */
    fun acceptLicense(): Job = viewModelScope.launch {
        CreateLicenseAssetCoroutine(this@MainViewModel)(FlowCollector { })
    }
}
