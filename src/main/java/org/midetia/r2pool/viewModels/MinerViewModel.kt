package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import miner.MinerRepository
import miner.MinerStatusRepository

/**
 * Hilt injects both repositories; the class declares no members of its own.
 */
@HiltViewModel
class MinerViewModel @Inject constructor(
    private val minerRepository: MinerRepository,
    private val minerStatusRepository: MinerStatusRepository
) : ViewModel()
