package usecase.miner

import app.domain.repository.MinerRepository

/**
 * Wraps the miner repository; MinerViewModel's miners-list call reads it as [value].
 */
class GetMinerInfoUseCase(val value: MinerRepository)
