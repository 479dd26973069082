/*
 * Keeps the currency list in the local wallet database and refreshes it from the wallet API. Reads
 * go through CurrencyFlow, which maps rows to Currencies. Fetched DTOs are converted to Currencies
 * and stored as CurrencyEntity rows. shouldFetch decides when to refresh, using a timestamp kept
 * in shared preferences.
 */
package app.data.repository

import app.config.CoroutineConfig
import app.data.remote.NetworkBoundResource
import app.model.CurrencyEntity
import java.util.UUID
import org.midetia.data.remote.dto.basic.CurrencyDto
import org.midetia.data.remote.dto.basic.toCurrency
import org.midetia.domain.model.basic.Currencies

class CurrencyFetcher(
    private val repository: WalletRepositoryImpl,
    config: CoroutineConfig
) : NetworkBoundResource<List<CurrencyDto>, List<Currencies>>(config) {
    override fun loadFromDb() = CurrencyFlow(repository.walletDao.getAllCurrencies())

    override suspend fun fetchFromNetwork() = repository.walletApi.getCurrencies()

    override suspend fun saveCallResult(data: List<CurrencyDto>) {
        repository.walletDao.insertCurrencies(
            data.map {
                val currency = it.toCurrency()
                // Each saved row gets a fresh random UUID as its id, so the id differs on every
                // save.
                CurrencyEntity(
                    name = currency.name,
                    currencyId = currency.id,
                    symbol = currency.symbol,
                    div = currency.div?.toString(),
                    id = UUID.randomUUID()
                )
            }
        )
    }

    // Fetch when nothing is cached or the last fetch is two days old
    override fun shouldFetch(data: List<Currencies>?): Boolean {
        // A missing key reads as 0, which is treated as never fetched.
        val last = repository.storage.preferences.sharedPreferences.getLong("Fetch Key", 0L)
        return if (last == 0.toLong() || data == null || data.isEmpty() || System.currentTimeMillis() - last >= 172800000L) {
            // The timestamp is written as soon as the decision is made, whatever the fetch's
            // outcome. Example: a call 10 minutes later with a non-empty list gets false, since
            // 600000 is less than 172800000 ms (48 hours).
            repository.storage.preferences.sharedPreferences.edit().putLong("Fetch Key", System.currentTimeMillis()).apply()
            true
        } else false
    }
}
