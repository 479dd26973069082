/*
 * An immutable currency record whose symbol and div may be null.
 */
package app.model

import java.util.UUID

data class CurrencyEntity(val id: UUID, val name: String, val currencyId: Int, val symbol: String?, val div: String?)
