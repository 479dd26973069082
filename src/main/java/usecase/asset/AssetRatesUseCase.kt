package usecase.asset

import app.domain.Repository

/**
 * Wraps the asset repository; MainViewModel's agreed-license check reads it as [value].
 */
class AssetRatesUseCase(val value: Repository)
