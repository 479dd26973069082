/*
 * Packs the arguments for the navigation action from the transfer screen to the withdraw
 * confirmation screen into a Bundle. The action id comes from the generated R class. The
 * destination must read the same Bundle keys that getArguments writes.
 */
package app.di.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.r2pool.R

data class ActionTransferFragmentToConfirmationWithdrawFragment(
    val withdraw: Withdraw,
    val walletName: String,
    val walletAddress: String,
    val walletCurrency: Int
) : NavDirections {
    override fun getActionId(): Int = R.id.action_transferFragment_to_confirmationWithdrawFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The branch is chosen from the declared Withdraw class rather than the instance, so
            // every call takes the same path. Parcelable is tested first, so a type that
            // implements both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Withdraw::class.java)) {
                result.putParcelable("withdraw", this.withdraw as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Withdraw::class.java)) {
                result.putSerializable("withdraw", this.withdraw as Serializable)
            } else {
                throw UnsupportedOperationException(Withdraw::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("walletName", this.walletName)
            result.putString("walletAddress", this.walletAddress)
            result.putInt("walletCurrency", this.walletCurrency)
            return result
        }
}
