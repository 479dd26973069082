/*
 * Reads the three navigation arguments of the transfer screen back out of a Bundle and fails at
 * once when any of them is absent.
 */
package app.di.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransferFragmentArgs(
    val balance: String,
    val withdrawCurrency: Int,
    val ownerId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransferFragmentArgs {
            // The class loader is set before reading so that the Bundle unpacks its values with
            // this module's classes.
            bundle.classLoader = TransferFragmentArgs::class.java.classLoader
            val balance: String?
            if (bundle.containsKey("balance")) {
                balance = bundle.getString("balance")
                // A key that is present but null is rejected just like a missing key. For example,
                // a Bundle holding balance as null throws here before the other keys are read.
                if (balance == null) {
                    throw IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
            }
            val withdrawCurrency: Int
            if (bundle.containsKey("withdrawCurrency")) {
                // getInt returns 0 when the key holds a value of another type, so only absence is
                // rejected, not a wrong type.
                withdrawCurrency = bundle.getInt("withdrawCurrency")
            } else {
                throw IllegalArgumentException("Required argument \"withdrawCurrency\" is missing and does not have an android:defaultValue")
            }
            val ownerId: Int
            if (bundle.containsKey("ownerId")) {
                ownerId = bundle.getInt("ownerId")
            } else {
                throw IllegalArgumentException("Required argument \"ownerId\" is missing and does not have an android:defaultValue")
            }
            return TransferFragmentArgs(balance, withdrawCurrency, ownerId)
        }
    }
}
