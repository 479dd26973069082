package app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.data.remote.dto.basic.PriceDto
import org.midetia.data.remote.dto.basic.toPrice
import org.midetia.domain.model.basic.Price

/**
 * Maps a nullable price list to domain prices. Null stays null, and an empty list stays empty.
 */
class PricesPassDataToUi(private val prices: List<PriceDto>?) {

    // Emits the mapped prices, or null when there is no data.
    suspend fun passDataToUI(collector: FlowCollector<List<Price>?>){
        collector.emit(
            value = prices?.map {
                it.toPrice()
            }
        )
    }
}
