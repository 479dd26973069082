package app.di.fragments

import android.text.Editable
import android.text.TextWatcher
import app.checks.ErrorMessages
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment

/**
 * Wallet Search Watchers and listeners
 **/
class WalletSearchWatcher(private val wallets: List<Wallet>, private val fragment: WithdrawFragment) : TextWatcher {
    /**
     * Left empty: only the final text is used to match a wallet.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(editable: Editable) {
        // Whole-text, case-sensitive match. On duplicate names the first wallet wins, and empty or
        // unmatched text gives null.
        val wallet = wallets.firstOrNull { wallet -> wallet.name == editable.toString() }
        val address = wallet?.address ?: "-"
        try {
            // Store wallet in state
            fragment.viewModel.wallet = wallet
            // Throws when nothing matched, so the catch branch reports it. viewModel.wallet has
            // already been set to null by then.
            fragment.viewModel.savedStateHandle["wallet"] = wallet!!
        } catch (e: NullPointerException) {
            e.printStackTrace()
            // The saved state drops the previous wallet too, so a restore brings back no stale one.
            fragment.viewModel.savedStateHandle.remove<Wallet>("wallet")

            // No wallet matches the entered name
            val addressTextValue = fragment.getString(R.string.wallet_not_selected)
            ErrorMessages.showMessage(fragment, addressTextValue)
        }
        // Always runs, showing "-" as the address when no wallet matched.
        val addressText = fragment.getString(R.string.wallet_address) + " : " + address
        fragment.binding.walletInfoText.text = addressText
    }

}
