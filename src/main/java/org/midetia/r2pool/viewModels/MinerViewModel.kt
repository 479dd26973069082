package org.midetia.r2pool.viewModels

import androidx.lifecycle.ViewModel
import app.viewmodel.MinerByIdLoader
import app.viewmodel.MinersLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.midetia.domain.model.miner.Miner
import org.midetia.domain.model.miner.Miners
import org.midetia.domain.model.state.MResult
import usecase.miner.GetMinersUseCase
import usecase.miner.GetMinerInfoUseCase

/**
 * Hilt injects both repositories.
 */
@HiltViewModel
class MinerViewModel @Inject constructor(
    internal val minerByIdUseCase: GetMinersUseCase,
    internal val minersUseCase: GetMinerInfoUseCase
) : ViewModel() {

    /** The user's miners, fetched on every collection. */
    fun getMiners(): Flow<MResult<List<Miners>>> = flow { MinersLoader(this@MinerViewModel).load(this) }

    /** The miner with this id, with its shares, fetched on every collection. */
    fun getMinerById(minerId: Int): Flow<MResult<Miner>> =
        flow { MinerByIdLoader(this@MinerViewModel, minerId).load(this) }
}
