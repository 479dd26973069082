package usecase.user

import app.domain.repository.UserRepository

/**
 * Wraps the user repository; the add-referral-code call reads it as [repository].
 */
class AddReferralCodeUseCase(val repository: UserRepository)
