/*
 * Adapts a collector of Currencies lists so it can take lists of CurrencyEntity rows: each emitted
 * value is cast to a list of entities, each entity is mapped to a Currencies, and the mapped list
 * goes downstream.
 */
package app.data.repository

import app.model.CurrencyEntity
import java.math.BigInteger
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Currencies

class CurrencyCollector<in T>(
    private val downstream: FlowCollector<List<Currencies>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as List<CurrencyEntity>).map { entity ->
                val currencyName = entity.name
                val currencyId = entity.currencyId
                // A null div stays null, while a div string that is not a valid integer, such as
                // "abc", becomes zero instead of failing the whole emit.
                val divisor: BigInteger? = try {
                    entity.div?.let { BigInteger(it) }
                } catch (e: NumberFormatException) {
                    BigInteger("0")
                }
                val symbol = entity.symbol
                Currencies(
                    name = currencyName,
                    id = currencyId,
                    div = divisor,
                    symbol = symbol
                )
            }
        )
    }
}
