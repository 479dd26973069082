/*
 * Supplies the signed-in user's data to screens. getUserOnly collects the user use case into the
 * user LiveData. The other methods return cold flows, or a liveData builder, whose work is done by
 * app.viewmodel helpers that are given this ViewModel to reach its use cases. Their results are
 * not written to user, since only this class can touch mutableUser.
 */
package org.midetia.r2pool.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.viewmodel.GetPriceFlow
import app.viewmodel.GetUserFlow
import app.viewmodel.UpdateUserFlow
import org.midetia.domain.model.basic.Price
import org.midetia.domain.model.register.UpdateUser
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import usecase.withdraw.GetTransactionsUseCase
import usecase.user.GetUserUseCase
import usecase.user.EditProfileUseCase

@HiltViewModel
class UserViewModel @Inject constructor(
    internal val userRepository: GetUserUseCase,
    internal val profileRepository: EditProfileUseCase,
    internal val pricesUseCase: GetTransactionsUseCase
) : ViewModel() {
    /**
     * Private, so getUserOnly is its only writer; user is the read-only view.
     */
    private val mutableUser = MutableLiveData<MResult<User>>()
    val user: LiveData<MResult<User>> = mutableUser

    private var defaultConfig = MutableLiveData<MResult<User>>()


    /**
     * Each call starts another collection, so two calls leave two collectors writing user. All of
     * them stop when the ViewModel is cleared.
     */
    fun getUserOnly(): Job = viewModelScope.launch {
        userRepository.getUser().collect {
            // Setting value directly works because viewModelScope runs on the main thread and
            // collect stays in that context. Each emission replaces the previous result.
            mutableUser.value = it
        }
    }

    /** The signed-in user: the cached one first, then the one the server returns. */
    fun fetchUserData(): Flow<MResult<User>> = flow { GetUserFlow(this@UserViewModel, this) }

    /** The coins' current prices. */
    fun getPriceFlow(): Flow<MResult<List<Price>>> = flow { GetPriceFlow(this@UserViewModel, this) }

    /** Sends the edited profile; Success carries the updated user, which is also cached. */
    fun updateUser(user: UpdateUser): LiveData<MResult<User>> =
        liveData { UpdateUserFlow(this@UserViewModel, user, this) }

}
