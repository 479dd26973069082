/*
 * Rebuilds the confirmation screen's four arguments from a bundle written with the same keys as
 * ActionWithdrawToConfirmation.getArguments. fromBundle reads the keys in turn and throws
 * IllegalArgumentException on the first one that is absent. It also throws when the withdraw
 * object or either string is null, so a successful return holds only non-null values.
 */
package app.di.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.midetia.domain.model.withdraw.Withdraw

data class ConfirmationWithdrawFragmentArgs(
    val withdraw: Withdraw,
    val walletName: String,
    val walletAddress: String,
    val walletCurrency: Int,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationWithdrawFragmentArgs {
            // The class loader is set before any read so that the bundle can unmarshal the
            // Withdraw object with the app's classes.
            bundle.classLoader = ConfirmationWithdrawFragmentArgs::class.java.classLoader
            val __withdraw : Withdraw?
            if (bundle.containsKey("withdraw")) {
                // Both checks are on the declared class, so the same branch is taken every time;
                // the cast can then fail only if the stored value has some other type.
                if (Parcelable::class.java.isAssignableFrom(Withdraw::class.java) ||
                    Serializable::class.java.isAssignableFrom(Withdraw::class.java)
                ) {
                    __withdraw = bundle.get("withdraw") as Withdraw?
                    if (__withdraw == null) {
                        throw IllegalArgumentException("Argument \"withdraw\" is marked as " +
                                "non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Withdraw::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"withdraw\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // walletName and walletAddress follow the same rule: a key that is present with a null
            // value and a key that is absent are both rejected, each with its own message.
            val __walletName : String?
            if (bundle.containsKey("walletName")) {
                __walletName = bundle.getString("walletName")
                if (__walletName == null) {
                    throw IllegalArgumentException("Argument \"walletName\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"walletName\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __walletAddress : String?
            if (bundle.containsKey("walletAddress")) {
                __walletAddress = bundle.getString("walletAddress")
                if (__walletAddress == null) {
                    throw IllegalArgumentException("Argument \"walletAddress\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"walletAddress\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __walletCurrency : Int
            // The containsKey check is what makes this value required, because getInt returns 0
            // for an absent key and a missing walletCurrency would otherwise pass as 0.
            if (bundle.containsKey("walletCurrency")) {
                __walletCurrency = bundle.getInt("walletCurrency")
            } else {
                throw IllegalArgumentException("Required argument \"walletCurrency\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return ConfirmationWithdrawFragmentArgs(__withdraw, __walletName, __walletAddress, __walletCurrency)
        }
    }
}
