/*
 * Loads the currency list for the wallet screen and, once it arrives, starts loading the wallets,
 * so wallets are requested only after currencies are saved. Currencies are kept in the view
 * model's saved state under the key currency. Errors go to the fragment's code handling and are
 * shown as an API message when one exists.
 */
package app.di.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WalletFragment
import app.checks.ErrorMessages

/**
 * While the view is started, collects the currencies, stores them under "currency"
 * and then loads the wallets.
 */
suspend fun GettingDataCoroutine(fragment: WalletFragment) {
    // repeatOnLifecycle cancels collection when the view drops below STARTED and starts it again
    // on each return, so currencies are fetched anew every time. viewLifecycleOwner needs an
    // existing view.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.getCurrencies().collect(object : FlowCollector<MResult<List<Currencies>>> {
            override suspend fun emit(value: MResult<List<Currencies>>) {
                when (val result = value) {
                    is MResult.Loading -> {
                        val list = result.data
                        if (list != null) {
                            fragment.viewModel.savedStateHandle["currency"] = list
                            fragment.collectWallets()
                        }
                    }

                    is MResult.Success -> {
                        val list = result.data
                        if (list != null) {
                            fragment.viewModel.savedStateHandle["currency"] = list
                            fragment.collectWallets()
                        }
                    }

                    is MResult.Error -> {
                        val errorMsg = result.error?.throwable?.message
                        val code = result.error?.code ?: 0

                        fragment.handleErrorCode(code)
                        val apiMessage = ErrorMessages.getErrorMessage(result.error)
                        if (apiMessage.isNotEmpty()) {
                            ErrorMessages.showMessage(fragment, apiMessage)
                        }
                    }
                }
            }
        })
    }
}
