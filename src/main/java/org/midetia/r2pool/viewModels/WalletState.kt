package org.midetia.r2pool.viewModels

import androidx.annotation.StringRes

/**
 * The outcome of a wallet edit or delete as ModifyWalletFragment shows it: the text to show and
 * what happened.
 */
class WalletState(@StringRes val message: Int, val state: Action) {

    enum class Action { Delete, Success, Failed, Loading }
}
