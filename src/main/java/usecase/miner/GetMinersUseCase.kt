package usecase.miner

import app.domain.repository.MinerRepository

/**
 * Wraps the miner repository; MinerViewModel's miner-by-id call reads it as [value].
 */
class GetMinersUseCase(val value: MinerRepository)
