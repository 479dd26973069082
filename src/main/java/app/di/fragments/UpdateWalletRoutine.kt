package app.di.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment

suspend fun ModifyWalletFragment.updateWalletRoutine(wallet: CreateWallet) {
    // Collection restarts each time the fragment re-enters STARTED, so updateWallet is requested
    // again.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.updateWallet(wallet, args.walletId)
            .collect(UpdateWalletResultCollector(this@updateWalletRoutine))
    }
}
