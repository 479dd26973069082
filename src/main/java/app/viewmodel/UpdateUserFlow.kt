/*
 * Submits a user update through the view model's profile repository and emits every resulting
 * MResult<User> into the calling LiveData scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.data.repository.UpdateUserResource
import app.data.repository.UserRepositoryImpl
import app.data.repository.asNonNullResults
import org.midetia.domain.model.register.UpdateUser
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.viewModels.UserViewModel
import util.CoroutineHelpers.Companion.flowOnContext

suspend fun UpdateUserFlow(model: UserViewModel, user: UpdateUser, collector: LiveDataScope<MResult<User>>) {

    // profileRepository must be backed by a UserRepositoryImpl, or this cast throws
    // ClassCastException.
    val repository = model.profileRepository.getImpl() as UserRepositoryImpl
    val updateUserFlow = UpdateUserResource(repository, user, repository.errorHandler)
    // The resource flow is wrapped with the repository's dispatcher before its results reach the
    // LiveData.
    updateUserFlow.asFlow().asNonNullResults().flowOnContext(repository.dispatcher).collect(UpdateUserCollector(collector))

}
