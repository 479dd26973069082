package usecase.registration

import app.domain.repository.RegistrationRepository

/**
 * Wraps the registration repository; the mobile login reads it as [repository].
 */
class RegisterUseCase(val repository: RegistrationRepository)
