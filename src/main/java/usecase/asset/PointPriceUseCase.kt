package usecase.asset

import app.domain.Repository

/**
 * Wraps the asset repository; MainViewModel's app-info call reads it as [repository].
 */
class PointPriceUseCase(val repository: Repository)
