/*
 * Reads the required "referralCodes" string array from a navigation Bundle into a data class. It
 * throws IllegalArgumentException when the key is absent or its value is null.
 */
package app.more.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Because the property is an Array, the generated equals and hashCode compare the array by
 * reference, not by its contents.
 */
data class ReferralInfoFragmentArgs(
    val referralCodes: Array<String>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReferralInfoFragmentArgs {
            bundle.setClassLoader(ReferralInfoFragmentArgs::class.java.classLoader)
            val __referralCodes : Array<String>?
            if (bundle.containsKey("referralCodes")) {
                // getStringArray also returns null when the stored value is not a String array, so
                // that case throws the non-null error too.
                __referralCodes = bundle.getStringArray("referralCodes")
                if (__referralCodes == null) {
                    throw IllegalArgumentException("Argument \"referralCodes\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referralCodes\" is missing and does not have an android:defaultValue")
            }
            return ReferralInfoFragmentArgs(__referralCodes)
        }
    }
}
