package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.data.remote.dto.miner.MinersDto
import org.midetia.data.remote.dto.miner.toMiners
import org.midetia.domain.model.miner.Miners

/**
 * Maps a nullable miners list to domain models. Null stays null, and an empty list stays empty.
 */
class MinersPassDataToUi(private val miners: List<MinersDto>?) {

    // Emits the mapped miners, or null when there is no data.
    suspend fun passDataToUI(collector: FlowCollector<List<Miners>?>){
        collector.emit(
            miners?.map {
                it.toMiners()
            }
        )
    }
}
