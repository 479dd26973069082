/*
 * Loads the currencies for the wallet-editing screen, stores them in the view model and fills the
 * form from them.
 */
package app.di.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment

suspend fun modifyCurrenciesCoroutine(
    fragment: ModifyWalletFragment
) {
    // This repeats on the fragment's own lifecycle, not its view lifecycle, and restarts
    // collection each time it reaches STARTED.
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
        ModifyWalletFragment.DEFAULT_MODE
        fragment.viewModel.getCurrencies().collect{ result: MResult<List<Currencies>> ->
            if (result is MResult.Success){
                val data = result.data
                data?.let {
                    ModifyWalletFragment.DEFAULT_MODE
                    fragment.viewModel.setCurrency(data)
                    fragment.populateForm(data)
                }
            }
        }
    }
}
