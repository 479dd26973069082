package app.home.nav

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment
import app.checks.ErrorMessages.roundByCurrency
import app.checks.ErrorMessages.withCommas

class PriceFetchJob(
    private val fragment: HomeFragment,
    private val user: User
) {
    /**
     * Suspends for as long as the fragment's view lifecycle lasts. Collection restarts each time
     * the view returns to STARTED and stops when it drops below that state.
     */
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.getPriceFlow().collect { dataState ->
                if (dataState is MResult.Success) {
                    val response = dataState.data
                    if (response != null) {
                        // The total restarts from zero on each successful emission. Each positive
                        // balance adds its rounded amount times the buy price of the first entry
                        // with the matching currency code.
                        var totalIrr = 0.0
                        if (user.balance > 0.0) {
                            // If no entry has the currency code, that balance adds nothing.
                            response.firstOrNull { it.currency == 2 }?.let {
                                totalIrr += user.balance.roundByCurrency(currency = 2) * it.unitPriceInternalRlsBuy
                            }
                        }
                        if (user.balanceZil > 0.0) {
                            response.firstOrNull { it.currency == 14 }?.let {
                                totalIrr += user.balanceZil.roundByCurrency(currency = 14) * it.unitPriceInternalRlsBuy
                            }
                        }
                        // These balances are nullable. A null or non-positive value is skipped.
                        user.balanceXcc?.toDouble()?.takeIf { it > 0.0 }?.let { balanceXcc ->
                            response.firstOrNull { it.currency == 16 }?.let {
                                totalIrr += it.unitPriceInternalRlsBuy * balanceXcc.roundByCurrency(currency = 16)
                            }
                        }
                        user.balanceXch?.toDouble()?.takeIf { it > 0.0 }?.let { balanceXch ->
                            response.firstOrNull { it.currency == 15 }?.let {
                                totalIrr += it.unitPriceInternalRlsBuy * balanceXch.roundByCurrency(currency = 15)
                            }
                        }

                        // A zero total leaves the label's earlier text in place.
                        if (totalIrr != 0.0) {
                            try {
                                // Dropping the last digit turns the rial total into tomans
                                val totalIrt = totalIrr.toLong() / 10
                                val amountWithComma = "${totalIrt.withCommas()} ${fragment.getString(R.string.irt_currency)}"
                                // A null binding throws here and is caught below, so the label
                                // stays unchanged.
                                fragment.binding!!.totalEarningValue.text = amountWithComma
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
