/*
 * Reads the withdraw screen's typed navigation arguments from a Bundle. Both keys are required,
 * and a missing key makes fromBundle throw IllegalArgumentException.
 */
package app.di.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class WithdrawFragmentArgs(
    val balance: String,
    val withdrawCurrency: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WithdrawFragmentArgs {
            // Sets the bundle's class loader before any value is read from it.
            bundle.classLoader = WithdrawFragmentArgs::class.java.classLoader
            val __balance : String
            if (bundle.containsKey("balance")) {
                // A key that is present but holds null is rejected, just as an absent key is.
                __balance = bundle.getString("balance") ?:
                        throw IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
            }
            val __withdrawCurrency : Int
            // getInt alone would return 0 for an absent key, so the key is checked first.
            if (bundle.containsKey("withdrawCurrency")) {
                __withdrawCurrency = bundle.getInt("withdrawCurrency")
            } else {
                throw IllegalArgumentException("Required argument \"withdrawCurrency\" is missing and does not have an android:defaultValue")
            }
            return WithdrawFragmentArgs(__balance, __withdrawCurrency)
        }
    }
}
