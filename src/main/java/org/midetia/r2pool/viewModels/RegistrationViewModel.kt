package org.midetia.r2pool.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.viewmodel.CountDownTimerCoroutine
import app.viewmodel.RegistrationLoginWithEmailCoroutine
import app.viewmodel.LoginWithMobileCoroutine
import app.viewmodel.RegistrationMobileVerifyFlow
import app.viewmodel.TestTokenCoroutine
import org.midetia.domain.model.register.AccessToken
import org.midetia.domain.model.register.SendSmsResponse
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import app.preferences.AppPreferences
import usecase.registration.RegisterUseCase
import usecase.registration.LoginUseCase
import usecase.registration.ConfirmCodeUseCase
import usecase.registration.LogoutUseCase

/**
 * Screens bound through hiltNavGraphViewModels on the registration graph share one instance.
 */
@HiltViewModel
class RegistrationViewModel @Inject constructor(
    internal val loginUseCase: LoginUseCase,
    internal val tokenRepository: ConfirmCodeUseCase,
    internal val sendSmsUseCase: RegisterUseCase,
    internal val verifyCodeUseCase: LogoutUseCase,
    val sharedPref: AppPreferences
) : ViewModel() {
    internal val mutableMessage = MutableLiveData<String>()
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

    /**
     * Asks the server to send a login code by SMS to the mobile number; a failure also posts its
     * text to message. Called again with the same number to resend the code.
     */
    fun loginWithMobile(mobile: String): LiveData<MResult<SendSmsResponse>> =
        liveData { LoginWithMobileCoroutine(this@RegistrationViewModel, mobile)(this) }

    /**
     * Exchanges the SMS code for an access token (the number is the one kept in email); a failure
     * other than 400 also posts its text to message.
     */
    fun userVerify(code: String): Flow<MResult<*>> =
        flow { RegistrationMobileVerifyFlow(this@RegistrationViewModel, code, this) }

    /**
     * Logs in with the e-mail and password; a failure other than 400 also posts its text to
     * message.
     */
    fun loginWithEmail(username: String, password: String): LiveData<MResult<AccessToken>> =
        liveData { RegistrationLoginWithEmailCoroutine(this@RegistrationViewModel, username, password)(this) }

    /** Checks the stored token against the server; Success carries the signed-in user. */
    fun testToken(): LiveData<MResult<User>> =
        liveData { TestTokenCoroutine(this@RegistrationViewModel)(this) }

    /**
     * The seconds left until the code may be resent, from resendSeconds down, one a second. It
     * does not stop at 0: the collector cancels it.
     */
    fun countDownFlow(): Flow<Int> = flow { CountDownTimerCoroutine(this@RegistrationViewModel)(this) }
}
