/*
 * Loads the currency list for the wallet-creation screen, stores it in the view model and fills
 * the wallet-type choices from it.
 */
package app.di.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.CreateWalletFragment

suspend fun currenciesLoadCoroutine(
    fragment: CreateWalletFragment
) {
    val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
    // This block runs on the view lifecycle, so collection restarts each time the view reaches
    // STARTED and is cancelled below it, and a null list is skipped.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
        CreateWalletFragment.INITIAL_INDEX
        fragment.walletViewModel.getCurrencies().collect() { result: MResult<List<Currencies>> ->
            if (result is MResult.Success) {
                val currencies = result.data
                currencies?.let {
                    CreateWalletFragment.INITIAL_INDEX
                    fragment.walletViewModel.setCurrency(it)
                    fragment.populateWalletTypes(it)
                }
            }
        }
    }
}
