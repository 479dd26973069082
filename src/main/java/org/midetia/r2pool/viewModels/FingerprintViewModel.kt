package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.viewmodel.loginWithEmailCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.domain.model.state.MResult
import usecase.registration.LoginUseCase

/**
 * Hilt supplies the repository.
 */
@HiltViewModel
class FingerprintViewModel @Inject constructor(
    internal val loginUseCase: LoginUseCase
) : ViewModel() {

    /**
     * Logs in with the e-mail and password and emits the one result: an AccessToken on Success.
     */
    fun loginWithEmail(email: String, password: String): Flow<MResult<*>> =
        flow { loginWithEmailCoroutine(this@FingerprintViewModel, email, password, this) }
}
