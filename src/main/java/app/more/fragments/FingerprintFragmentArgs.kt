/*
 * Builds the fingerprint screen's navigation arguments from a Bundle that must hold a non-null
 * "user" entry. fromBundle sets the class loader so the stored User can be read back. It then
 * checks that the key exists, that User is Parcelable or Serializable, and that the value is not
 * null, and throws in every other case.
 */
package app.more.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.midetia.domain.model.register.User
import java.io.Serializable

data class FingerprintFragmentArgs(
    val user: User
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FingerprintFragmentArgs {
            // Without the app's class loader the bundle could not unmarshal the app-defined User
            // class.
            bundle.setClassLoader(FingerprintFragmentArgs::class.java.classLoader)
            val __user : User?
            if (bundle.containsKey("user")) {
                // Runtime type check, so a User that implements neither interface fails with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
                        Serializable::class.java.isAssignableFrom(User::class.java)) {
                    __user = bundle.get("user") as User?
                } else {
                    throw UnsupportedOperationException(User::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__user == null) {
                    throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            }
            return FingerprintFragmentArgs(__user)
        }
    }
}
