/*
 * Wraps the required UpdateUser navigation argument and rebuilds it from a Bundle, throwing an
 * exception rather than returning whenever the argument cannot be produced.
 */
package app.more.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.midetia.domain.model.register.UpdateUser

data class UpdateProfileArgs(
  val updateBody: UpdateUser
) : NavArgs {
  override fun toString(): String = "EditProfileFragmentArgs(updateBody=$updateBody)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UpdateProfileArgs {
      // The class loader is set first so the bundle can unparcel or deserialize the UpdateUser
      // class.
      bundle.classLoader = UpdateProfileArgs::class.java.classLoader
      val __updateBody : UpdateUser?
      if (bundle.containsKey("updateBody")) {
        // The key must exist, UpdateUser must be Parcelable or Serializable, and the stored value
        // must be non-null; each failure throws with its own message.
        if (Parcelable::class.java.isAssignableFrom(UpdateUser::class.java) ||
            Serializable::class.java.isAssignableFrom(UpdateUser::class.java)) {
          __updateBody = bundle.get("updateBody") as UpdateUser?
        } else {
          throw UnsupportedOperationException(UpdateUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__updateBody == null) {
          throw IllegalArgumentException("Argument \"updateBody\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"updateBody\" is missing and does not have an android:defaultValue")
      }
      return UpdateProfileArgs(__updateBody)
    }
  }
}
