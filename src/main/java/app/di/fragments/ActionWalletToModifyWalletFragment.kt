/*
 * Navigation action from the wallet screen to the wallet edit screen. It carries the CreateWallet
 * to edit and its numeric id in a Bundle under the keys wallet and walletId.
 */
package app.di.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.r2pool.R

data class ActionWalletToModifyWalletFragment(
    val wallet: CreateWallet,
    val walletId: Int
) : NavDirections {
    override fun getActionId(): Int = R.id.action_wallet_to_modifyWalletFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The test uses the CreateWallet class itself, so if that class implements neither
            // interface, every navigation with this action throws.
            if (Parcelable::class.java.isAssignableFrom(CreateWallet::class.java)) {
                result.putParcelable("wallet", this.wallet as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreateWallet::class.java)) {
                result.putSerializable("wallet", this.wallet as Serializable)
            } else {
                throw UnsupportedOperationException(CreateWallet::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("walletId", this.walletId)
            return result
        }
}
