package usecase.user

import app.domain.repository.UserRepository

/**
 * Wraps the user repository; the profile update reads it through [getImpl].
 */
class EditProfileUseCase(private val repository: UserRepository) {

    fun getImpl(): UserRepository = repository
}
