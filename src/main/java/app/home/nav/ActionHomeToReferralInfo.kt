/*
 * Describes the navigation from the home screen to the referral info screen, passing the codes
 * array as-is under "referralCodes".
 */
package app.home.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import java.util.Arrays
import org.midetia.r2pool.R

data class ActionHomeToReferralInfo(
    private val referralCodes: Array<String?>,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_referralInfoFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            result.putStringArray("referralCodes", this.referralCodes)
            return result
        }

    /**
     * Arrays.toString prints the elements, such as [a, null]. A plain template would print only
     * the array's type and hash.
     */
    override fun toString(): String =
        "ActionHomeToReferralInfoFragment(referralCodes=" + Arrays.toString(referralCodes) + ")"
}
