package org.midetia.r2pool.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import preferences.AppPreferences
import registration.EmailRepository
import registration.Repository
import registration.TokenRepository
import registration.Validator

/**
 * Screens bound through hiltNavGraphViewModels on the registration graph share one instance.
 */
@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val registerRepository: Repository,
    private val tokenRepository: TokenRepository,
    private val emailRepository: EmailRepository,
    private val validator: Validator,
    private val sharedPref: AppPreferences
) : ViewModel() {
    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    // Store data
    var email: String = ""
    /**
     * Starts at 30 for each new instance.
     */
    var resendSeconds: Int = 30
    /**
     * Defaults to a no-op, so invoking it before a screen assigns it does nothing. The last screen
     * to assign it wins.
     */
    var onNavigate: () -> Unit = {}

    /**
     * Cold flow: each collect calls getToken again and re-emits every result unchanged.
     */
    fun flowTestToken(): Flow<MResult<User>> = flow {
        tokenRepository.getToken().collect {
            when (it) {
                else -> {
                    emit(it)
                }
            }
        }
    }
}
