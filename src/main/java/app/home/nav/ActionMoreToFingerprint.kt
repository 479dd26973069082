/*
 * Describes the navigation from the more screen to the fingerprint screen, carrying one User under
 * the "user" key. The navigation library reads the action id and this Bundle, which is rebuilt on
 * every call.
 */
package app.home.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.midetia.domain.model.register.User
import org.midetia.r2pool.R

data class ActionMoreToFingerprint(
    private val user: User,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_more_to_fingerprintFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The test checks the User class, not the instance, so every call takes the same
            // branch. A User that is neither Parcelable nor Serializable makes every call throw.
            if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                result.putParcelable("user", this.user as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                result.putSerializable("user", this.user as Serializable)
            } else {
                throw UnsupportedOperationException(User::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionMoreToFingerprintFragment(user=$user)"
}
