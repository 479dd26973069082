package org.midetia.r2pool.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import session.SessionRepository
import user.DataRepository
import user.ProfileRepository

@HiltViewModel
class UserViewModel @Inject constructor(
    private val userRepository: DataRepository,
    private val profileRepository: ProfileRepository,
    private val sessionRepository: SessionRepository
) : ViewModel() {
    /**
     * user is the read-only view; only this class posts to it.
     */
    private val mutableUser = MutableLiveData<MResult<User>>()
    val user: LiveData<MResult<User>> = mutableUser

    private var defaultConfig = MutableLiveData<MResult<User>>()


    /**
     * Each call starts a new collector, and setting value needs the main thread, which
     * viewModelScope provides. The returned Job lets the caller cancel it.
     */
    fun getUserOnly(): Job = viewModelScope.launch {
        userRepository.getUser().collect {
            mutableUser.value = it
        }
    }

}
