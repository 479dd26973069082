/*
 * Shows the current buy price of the fragment's withdraw currency. Loading writes a placeholder
 * caption. On success it finds the Price for that currency, stores its rate in the fragment's
 * exchangeRate and writes a formatted caption. An error shows the server's message.
 */
package app.di.fragments

import app.checks.ErrorMessages
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Price
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment

class GetPricesResultCollector(private val fragment: TransferFragment) : FlowCollector<MResult<*>> {

    override suspend fun emit(value: MResult<*>) {
        when (value) {
            is MResult.Loading -> {
                (value.data as? List<Price>?).let {
                    fragment.binding.priceText.text = fragment.getString(R.string.getting_price)
                }
            }
            is MResult.Success -> {
                (value.data as? List<Price>?)?.let { prices: List<Price> ->

                    val priceStr = prices.find { it.currency == fragment.args.withdrawCurrency }
                    // This is null when no price in the list matches the withdraw currency.
                    val price = priceStr?.unitPriceInternalRlsBuy

                    // For example, a price of 123456.7 is truncated to 123456, passed through
                    // normalizeDigits and parsed back to a Long, then formatted by formatIrt. A
                    // missing price, or a null from formatIrt, falls back to the error text; the
                    // IRT currency label is appended in both cases.
                    val priceCaption =
                        (if (price != null) (ErrorMessages.formatIrt(ErrorMessages.normalizeDigits(price.toLong().toString()).toLong()) ?: fragment.getString(R.string.retrieve_price_error)) else fragment.getString(R.string.retrieve_price_error)) + " ${fragment.getString(R.string.irt_currency)}"
                    // With no matching price the rate becomes 0.0 rather than keeping the previous
                    // value.
                    fragment.exchangeRate = priceStr?.unitPriceInternalRlsBuy ?: 0.0
                    fragment.binding.priceText.text =
                        String.format(fragment.getString(R.string.current_price), fragment.getCoinName(), priceCaption)
                }

            }
            is MResult.Error -> {
                val msg = ErrorMessages.getErrorMessage(value.error)
                ErrorMessages.showMessage(fragment, msg)

            }
        }
    }
}
