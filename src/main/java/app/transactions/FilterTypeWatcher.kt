/*
 * Filters the withdraw fragment's paged transactions by kind when the text changes, resubmitting
 * PagingData to the adapter with the fragment's lifecycle. The localized "all", "transfer" and
 * "withdraw" strings select every row, rows with a recipient mobile, or rows with a target wallet.
 * Any other text submits nothing, so the list keeps whatever it showed before.
 */
package app.transactions

import android.text.Editable
import android.text.TextWatcher
import androidx.paging.filter
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.transactions.WithdrawFragment

class FilterTypeWatcher(val fragment: WithdrawFragment) : TextWatcher{
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int){}
    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString() == fragment.getString(R.string.all)){
            fragment.adapter.submitData(fragment.lifecycle, fragment.totalTransactions)
        }else if (editable.toString() == fragment.getString(R.string.transfer)){
            // A row with both a recipient mobile and a wallet id appears under both transfer and
            // withdraw.
            val transfer = fragment.totalTransactions.filter { it.withdraw.toUserMobile != null }
            fragment.adapter.submitData(fragment.lifecycle, transfer)
        }else if (editable.toString() == fragment.getString(R.string.withdraw)){
            val withdraw = fragment.totalTransactions.filter { it.withdraw.toWalletId != null }
            fragment.adapter.submitData(fragment.lifecycle, withdraw)
        }

    }
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

}
