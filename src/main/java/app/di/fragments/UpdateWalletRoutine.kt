package app.di.fragments

import androidx.lifecycle.whenStarted
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment

suspend fun ModifyWalletFragment.updateWalletRoutine(wallet: CreateWallet) {
    // The block is suspended while below STARTED and runs once, so updateWallet is not requested
    // again when the fragment re-enters STARTED.
    lifecycle.whenStarted {
        viewModel.updateWallet(wallet, args.walletId)
            .collect(UpdateWalletResultCollector(this@updateWalletRoutine))
    }
}
