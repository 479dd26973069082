/*
 * Compares Transaction entries for DiffUtil only by their withdraw part: same row when the
 * withdraw ids match, unchanged when the withdraws are equal, ignoring all other fields.
 */
package app.transactions

import androidx.recyclerview.widget.DiffUtil
import org.midetia.domain.model.withdraw.Transaction

class TransactionDiffCallback : DiffUtil.ItemCallback<Transaction>() {
    override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
        return oldItem.withdraw.id == newItem.withdraw.id
    }

    override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
        return oldItem.withdraw == newItem.withdraw
    }
}
