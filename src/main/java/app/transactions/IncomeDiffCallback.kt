/*
 * Tells DiffUtil that two Income entries are the same row when their ids match, and unchanged when
 * they are equal as whole objects.
 */
package app.transactions

import androidx.recyclerview.widget.DiffUtil
import org.midetia.domain.model.income.Income

class IncomeDiffCallback : DiffUtil.ItemCallback<Income>() {
    override fun areItemsTheSame(oldItem: Income, newItem: Income): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Income, newItem: Income): Boolean {
        return oldItem == newItem
    }
}
