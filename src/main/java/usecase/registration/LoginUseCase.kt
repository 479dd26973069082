package usecase.registration

import app.domain.repository.RegistrationRepository

/**
 * Wraps the registration repository for the e-mail logins, which read it as [repository] or
 * [service] (the same object).
 */
class LoginUseCase(val repository: RegistrationRepository) {

    val service: RegistrationRepository get() = repository
}
