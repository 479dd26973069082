/*
 * Collects the view model's price flow for the withdraw fragment and turns each result into the
 * price label text. A Loading result shows a waiting string. A Success result finds the entry for
 * the currency passed in the navigation arguments, formats its buy price, stores the raw rate on
 * the fragment and writes a full sentence to the label. An Error result shows a message.
 */
package app.di.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.checks.ErrorMessages
import app.viewmodel.PricesLoader
import kotlinx.coroutines.flow.flow
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment

class GetPricesCoroutine(private val fragment: WithdrawFragment) {


    /**
     * Function to start collecting the prices flow and setup an observer function
     */
    suspend fun run() {
        // repeatOnLifecycle cancels the block when the view drops below STARTED and runs it again
        // on the next start, so loadPrices() is called afresh each time; run() returns only once
        // the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collect prices
            fragment.viewModel.loadPrices().collect { result ->
                if(result is MResult.Loading){
                    val prices = result.data
                    fragment.binding.priceText.text = fragment.getString(R.string.getting_price)
                }

                if (result is MResult.Success) {
                    // Handle data transmission success
                    val priceItemsValue = result.data
                    // A Success with null data leaves the label as it was.
                    if (priceItemsValue != null) {
                        // find the price of the current currency
                        val priceItem = priceItemsValue.firstOrNull { price ->
                            price.currency == fragment.args.withdrawCurrency
                        }

                        // The Double is truncated before formatting, so 1234567.9 becomes 1234567.
                        // The result is null when no entry matches the currency or the entry has
                        // no buy price.
                        var price = priceItem?.unitPriceInternalRlsBuy?.let {
                            ErrorMessages.formatIrt(
                                ErrorMessages.normalizeDigits(
                                    it.toLong().toString()
                                ).toLong()
                            )
                        }

                        // In that null case the exchange rate stored just below falls back to 0.0.
                        if (price == null) {
                            price = fragment.getString(R.string.retrieve_price_error)
                        }

                        // Store the price out of the irt currency style
                        fragment.exchangeRate = priceItem?.unitPriceInternalRlsBuy ?: 0.0

                        // The currency suffix is added to the error fallback text as well as to a
                        // real price.
                        price += " " + fragment.getString(R.string.irt_currency)

                        // The current_price format string takes the currency name first and the
                        // price second.
                        val futureText =
                            String.format(
                                fragment.getString(R.string.current_price),
                                fragment.getCurrencyName(),
                                price
                            )

                        fragment.binding.priceText.text = futureText
                    }
                }

                // The label keeps its previous text; only a message is shown.
                if (result is MResult.Error) {
                    // Display the error message
                    result.error?.throwable?.message
                    result.error?.code
                    ErrorMessages.showMessage(
                        fragment,
                        ErrorMessages.getErrorMessage(result.error)
                    )
                }
            }
        }
    }
}
