/*
 * Turns wallet results from a flow into changes on the wallet screen. Loading results with data,
 * and all success results, fill the list or show the empty state. A loading result without data
 * turns on the pull-to-refresh indicator. Errors go to the fragment's error handling and message
 * display.
 */
package app.di.fragments

import kotlinx.coroutines.flow.FlowCollector
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WalletFragment
import app.checks.ErrorMessages

/**
 * Shows the collected wallet list on the fragment, or its empty state when there is none.
 */
class WalletListCollector<T>(private val fragment: WalletFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value is cast to a result of a wallet list, so this collector fits only flows that
        // emit that type, whatever T is.
        when (val result = value as MResult<List<Wallet>>) {
            is MResult.Loading -> {
                val list = result.data
                if (list != null) {
                    if (list.isNotEmpty()) {
                        fragment.listWallets(list)
                    } else {
                        fragment.showEmptyList()
                    }
                }
                // A loading result either shows data or turns on the refresh indicator, never
                // both. For example, an empty list shows the empty state and leaves the indicator
                // as it was.
                if (list == null) {
                    fragment.binding!!.swipeRefresh.isRefreshing = true
                }
            }

            is MResult.Success -> {
                val wallets = result.data
                if (wallets != null) {
                    if (wallets.isNotEmpty()) {
                        fragment.listWallets(wallets)
                    } else {
                        fragment.showEmptyList()
                    }
                } else {
                    fragment.showEmptyList()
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
}
