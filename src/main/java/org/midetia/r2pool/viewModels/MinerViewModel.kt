package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.miner.GetMinersUseCase
import usecase.miner.GetMinerInfoUseCase

/**
 * Hilt injects both repositories; the class declares no members of its own.
 */
@HiltViewModel
class MinerViewModel @Inject constructor(
    internal val minerRepository: GetMinersUseCase,
    internal val minerStatusRepository: GetMinerInfoUseCase
) : ViewModel()
