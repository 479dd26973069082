package usecase.registration

import app.domain.repository.RegistrationRepository

/**
 * Wraps the registration repository; the SMS-code verification reads it through [getImpl].
 */
class LogoutUseCase(private val repository: RegistrationRepository) {

    fun getImpl(): RegistrationRepository = repository
}
