/*
 * Builds the navigation directions for the wallet list's two actions. One carries no arguments and
 * opens the create-wallet screen; the other carries a wallet and its id to the modify screen.
 */
package org.midetia.r2pool.view.fragments.homeFragments.walletFragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.fragments.ActionWalletToModifyWalletFragment
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.r2pool.R

/** The wallet list's navigation actions, as the navigation graph declares them. */
class WalletFragmentDirections private constructor() {
    /**
     * The constructor is private, so these factory functions are the only way in.
     */
    companion object {
        fun actionWalletToAddWallet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_wallet_to_createWalletFragment)

        /**
         * Both values are handed unchanged to the action object.
         */
        fun actionWalletToModifyWalletFragment(wallet: CreateWallet, walletId: Int): NavDirections =
            ActionWalletToModifyWalletFragment(wallet, walletId)
    }
}
