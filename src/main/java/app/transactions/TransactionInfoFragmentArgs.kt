/*
 * Holds the single required Transaction navigation argument and rebuilds it from a Bundle.
 * fromBundle reads the "transaction" key and throws if the key is absent, if the value is null, or
 * if Transaction is neither Parcelable nor Serializable.
 */
package app.transactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.midetia.domain.model.withdraw.Transaction
import java.io.Serializable

data class TransactionInfoFragmentArgs(
    val transaction: Transaction
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionInfoFragmentArgs {
            // Sets the class loader so that a Parcelable Transaction can be unparceled from the
            // bundle.
            bundle.classLoader = TransactionInfoFragmentArgs::class.java.classLoader
            val __transaction : Transaction?
            if (bundle.containsKey("transaction")) {
                // The type check runs before the read. bundle.get returns an untyped value, which
                // is then cast to Transaction.
                if (Parcelable::class.java.isAssignableFrom(Transaction::class.java) ||
                        Serializable::class.java.isAssignableFrom(Transaction::class.java)) {
                    __transaction = bundle.get("transaction") as Transaction?
                } else {
                    throw UnsupportedOperationException(Transaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__transaction == null) {
                    throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            return TransactionInfoFragmentArgs(__transaction)
        }
    }
}
