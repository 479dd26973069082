package usecase.asset

import app.domain.Repository

/**
 * Wraps the asset repository; MainViewModel's accept-license call reads it as [repository].
 */
class PointBuyUseCase(val repository: Repository)
