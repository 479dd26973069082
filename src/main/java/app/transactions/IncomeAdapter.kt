/*
 * Shows a paged list of Income records in a RecyclerView. The paging adapter inflates one row
 * layout per holder, and each holder looks up its views once and fills them in bind.
 * IncomeDiffCallback matches rows by id, so paging updates only the rows that changed. The
 * currency code of an income picks its icon, its symbol and how its amount is formatted, and the
 * app locale picks the date format.
 */
package app.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checks.ErrorMessages
import app.view.AppPreferences
import app.view.ViewAnimations
import org.midetia.domain.model.income.Income
import org.midetia.r2pool.R

class IncomeAdapter : PagingDataAdapter<Income, IncomeAdapter.IncomeViewHolder>(IncomeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.income_item_layout, parent, false)
        return IncomeViewHolder(view)
    }

    override fun onBindViewHolder(holder: IncomeViewHolder, position: Int) {
        try {
            // getItem returns null for a placeholder that has not loaded yet. The !! turns that
            // into a NullPointerException, which is caught below, so bind is skipped and the row
            // keeps what it last showed.
            val item = getItem(position)!!
            holder.bind(item)

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    inner class IncomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val dateView = itemView.findViewById<TextView>(R.id.incomeDate)
        private val currencyIconView: ImageView = itemView.findViewById(R.id.currencyIcon)
        private val currencyNameView = itemView.findViewById<TextView>(R.id.currencyName)
        private val incomeIdView = itemView.findViewById<TextView>(R.id.incomeId)
        private val incomeValueView = itemView.findViewById<TextView>(R.id.incomeValue)
        private val innerTransferView = itemView.findViewById<TextView>(R.id.innerTransferText)

        fun bind(income: Income) {

            // "Z" is appended to the stored time before parsing. If parseDate returns null, date
            // stays null and the date view gets null text. The "fa" locale uses the Persian
            // formatter, and any other locale uses formatDate.
            val date: String? = if(AppPreferences.getLocale() == "fa") {
                ErrorMessages.parseDate(income.incomeDateTime + "Z")?.let {
                    ErrorMessages.formatPersianDate(
                        it
                    )
                }
            } else {
                ErrorMessages.parseDate(income.incomeDateTime + "Z")?.let {
                    ErrorMessages
                        .formatDate(
                            it
                        )
                }
            }
            dateView.text = date
            incomeIdView.text = "id : ${income.id}"
            if (income.isInnerTransfer)
                ViewAnimations.show(innerTransferView)
            else ViewAnimations.hide(innerTransferView)

            // Codes 1, 2, 14, 15 and 16 have their own icons. Any other code falls back to a
            // generic icon here and to "-" as its name below.
            val icon = when (income.currency) {
                1 -> R.drawable.ic_t
                2 -> R.drawable.ic_ethereum
                14 -> R.drawable.ic_zil
                15 -> R.drawable.ic_xch
                16 -> R.drawable.xcc
                else -> R.drawable.ic_baseline_copyright_24
            }

            val currencyName = when (income.currency) {
                1 -> "IRT"
                2 -> itemView.context.getString(R.string.eth_symbol)
                14 -> itemView.context.getString(R.string.zil_symbol)
                15 -> itemView.context.getString(R.string.xch_symbol)
                16 -> itemView.context.getString(R.string.xcc_symbol)
                else -> "-"
            }
            currencyNameView.text = currencyName

            currencyIconView.setImageResource(icon)
            val incomeValue = when (income.currency) {
                // Code 1 is formatted by formatIrt after the value is converted with toLong. Code
                // 2 passes all its arguments by position, while other codes pass only maxFraction
                // 8 and the currency id, leaving the remaining parameters at their defaults.
                1 -> ErrorMessages.formatIrt(income.value.toLong())
                2 -> ErrorMessages.formatAmount(
                    income.value,
                    false,
                    1,
                    income.currency,
                    8
                )
                else -> ErrorMessages.formatAmount(
                    income.value,
                    maxFraction = 8,
                    currencyId = income.currency
                )
            }
            incomeValueView.text = incomeValue
        }
    }
}
