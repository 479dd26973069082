package usecase.withdraw

import app.data.repository.PricesFetchResource
import app.data.repository.WithdrawRepositoryImpl
import app.data.repository.asNonNullResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.basic.Price
import org.midetia.domain.model.state.MResult

/**
 * The coins' current prices, fetched on every call. [getPrice] and [invoke] give the same flow.
 */
class GetTransactionsUseCase(private val repository: WithdrawRepositoryImpl) {

    fun getPrice(): Flow<MResult<List<Price>>> =
        PricesFetchResource(repository, repository.errorHandler).asFlow().asNonNullResults()
            .flowOn(repository.dispatcher)

    operator fun invoke(): Flow<MResult<List<Price>>> = getPrice()
}
