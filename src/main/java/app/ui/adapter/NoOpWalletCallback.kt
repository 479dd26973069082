/*
 * Default wallet click callback that ignores both its arguments.
 */
package app.ui.adapter

import org.midetia.domain.model.wallet.CreateWallet

object NoOpWalletCallback : (CreateWallet, Int) -> Unit {
    override fun invoke(p1: CreateWallet, p2: Int) {

    }
}
