package app.home.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.Arrays
import org.midetia.r2pool.R

/**
 * Directions from the more screen to the referral info screen that carry the codes under
 * "referralCodes".
 */
data class ActionMoreToReferralInfo(
    private val referralCodes: Array<String>,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_more_to_referralInfoFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            result.putStringArray("referralCodes", this.referralCodes)
            return result
        }

    /**
     * Arrays.toString prints the element values instead of the array's identity.
     */
    override fun toString(): String =
        "ActionMoreToReferralInfoFragment(referralCodes=" + Arrays.toString(referralCodes) + ")"
}
