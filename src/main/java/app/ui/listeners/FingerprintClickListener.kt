package app.ui.listeners

import android.view.View
import androidx.biometric.BiometricPrompt
import app.ui.adapter.WalletAdapter
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

/**
 * One click listener for two screens; kind picks the branch, and target and arg must be the types
 * that branch expects.
 * kind 2: a WalletAdapter row (target the row's Wallet, arg the adapter) hands the wallet to the
 * adapter's onWalletClick, as the CreateWallet the edit screen takes, with the wallet's id.
 * kind 4: IntroFragment's fingerprint icon (target the fragment, arg the CryptoObject) opens the
 * biometric prompt.
 */
class FingerprintClickListener(
    private val target: Any,
    private val arg: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val wallet = target as Wallet
                val adapter = arg as WalletAdapter
                // A null name or address is passed on as an empty string.
                adapter.onWalletClick(
                    CreateWallet(
                        wallet.name ?: "",
                        wallet.currency,
                        wallet.address ?: "",
                        wallet.balance,
                        wallet.owner_id
                    ),
                    wallet.id
                )
            }
            4 -> (target as IntroFragment).biometricDialogPrompt.authenticate(arg as BiometricPrompt.CryptoObject)
        }
    }
}
