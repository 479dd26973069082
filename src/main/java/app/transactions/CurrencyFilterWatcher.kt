/*
 * Filters the withdraw fragment's paged transactions by target currency as the text changes: the
 * localized "all" value resubmits the full data, and any other text keeps only rows whose
 * additionalData.to equals that text exactly.
 */
package app.transactions

import android.text.Editable
import android.text.TextWatcher
import androidx.paging.filter
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.transactions.WithdrawFragment

class CurrencyFilterWatcher(val fragment: WithdrawFragment) : TextWatcher{
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int){}
    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString() == fragment.getString(R.string.all)){
            fragment.adapter.submitData(fragment.lifecycle, fragment.totalTransactions)
        }else{
            // Rows with no additionalData or no `to` never match here, so they show only under
            // "all".
            val transfer = fragment.totalTransactions.filter { it.withdraw.additionalData?.to == editable.toString()}
            fragment.adapter.submitData(fragment.lifecycle, transfer)
        }

    }
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

}
