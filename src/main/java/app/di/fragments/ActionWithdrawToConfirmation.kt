/*
 * Describes the navigation from the withdraw screen to its confirmation screen, carrying the
 * withdraw and three wallet values. The navigation controller reads the action id from getActionId
 * and the argument bundle from getArguments. The keys written here are the ones
 * ConfirmationWithdrawFragmentArgs.fromBundle requires, so renaming a key on one side alone makes
 * fromBundle throw.
 */
package app.di.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.midetia.domain.model.withdraw.Withdraw

data class ActionWithdrawToConfirmation
(
    val withdraw: Withdraw,
    val walletName: String,
    val walletAddress: String,
    val walletCurrency: Int
) : NavDirections
{
    override fun getActionId(): Int = org.midetia.r2pool.R.id.action_withdrawFragment_to_confirmationWithdrawFragment
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The check is on the declared class, not on the instance, so every withdraw takes the
            // same branch; Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(Withdraw::class.java)) {
                result.putParcelable("withdraw", withdraw as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Withdraw::class.java)) {
                result.putSerializable("withdraw", withdraw as Serializable)
            } else {
                throw UnsupportedOperationException(Withdraw::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("walletName", this.walletName)
            result.putString("walletAddress", this.walletAddress)
            result.putInt("walletCurrency", this.walletCurrency)
            return result
        }

    override fun toString(): String =
        "ActionWithdrawFragmentToConfirmationWithdrawFragment(withdraw=" + withdraw +
                ", walletName=" + walletName + ", walletAddress=" + walletAddress +
                ", walletCurrency=" + walletCurrency + ')'
}
