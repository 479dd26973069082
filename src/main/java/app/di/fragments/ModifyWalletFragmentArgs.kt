/*
 * Holds ModifyWalletFragment's navigation arguments and rebuilds them from a Bundle. Both wallet
 * and walletId are required.
 */
package app.di.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.midetia.domain.model.wallet.CreateWallet

/**
 * Navigation arguments of ModifyWalletFragment.
 *
 * Properties #wallet , #walletId
 */
data class ModifyWalletFragmentArgs(
    val wallet: CreateWallet,
    val walletId: Int
    ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModifyWalletFragmentArgs {
            // The class loader is set so that a Parcelable CreateWallet can be unmarshalled from
            // the bundle.
            bundle.classLoader = ModifyWalletFragmentArgs::class.java.classLoader
            val __wallet : CreateWallet?
            if (bundle.containsKey("wallet")) {
                // This check runs at runtime. If CreateWallet is neither Parcelable nor
                // Serializable, reading fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CreateWallet::class.java) || Serializable::class.java.isAssignableFrom(CreateWallet::class.java)) {
                    __wallet = bundle.get("wallet") as CreateWallet?
                } else {
                    throw UnsupportedOperationException(CreateWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just as a missing key is.
                if (__wallet == null) {
                    throw IllegalArgumentException("Argument \"wallet\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wallet\" is missing and does not have an android:defaultValue")
            }
            // walletId has no default, so an absent key throws instead of yielding 0.
            if (bundle.containsKey("walletId")) {
                val _walletId = bundle.getInt("walletId")
                return ModifyWalletFragmentArgs(__wallet, _walletId)
            } else {
                throw IllegalArgumentException("Required argument \"walletId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
