package usecase.wallet

import app.data.repository.CurrencyFetcher
import app.data.repository.WalletRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult

/**
 * The currencies a wallet can hold: the cached list, fetched again when it is empty or two days
 * old. [load] and [getCurrencies] give the same flow.
 */
class GetWalletBalanceUseCase(private val repository: WalletRepositoryImpl) {

    fun load(): Flow<MResult<List<Currencies>>> =
        CurrencyFetcher(repository, repository.settings).asFlow().flowOn(repository.dispatcher)

    fun getCurrencies(): Flow<MResult<List<Currencies>>> = load()
}
