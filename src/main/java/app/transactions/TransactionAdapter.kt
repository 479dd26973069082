/*
 * Shows paged transactions in a RecyclerView, one row per Transaction with its id, 1-based
 * position, localized date, source and target currency, amount with symbol, direction icon and
 * status. The source and target currencies come from matching transaction.currencies by name or by
 * the withdraw.currency id. The target currency then decides both the symbol and the amount
 * format, replacing fallback values computed before it. Clicks go through onItemClick, which
 * callers replace. The comparator tells paging which rows are the same withdrawal and whether they
 * changed.
 */
package app.transactions

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.checks.ErrorMessages
import app.currency.CoinType
import app.view.getStatusLabelAndColor
import com.google.android.material.imageview.ShapeableImageView
import java.math.BigInteger
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.withdraw.Transaction
import org.midetia.r2pool.R

class TransactionAdapter : PagingDataAdapter<Transaction, TransactionAdapter.TransactionViewHolder>(TRANSACTION_COMPARATOR) {

    /**
     * Click callback that does nothing until the owner assigns one; the view holder calls it with
     * the row's current item.
     */
    var onItemClick : (Transaction) -> Unit = {}
    /**
     * Looks up each row's views once, at creation, so binding only has to set their values.
     */
    inner class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateText: TextView = view.findViewById(R.id.transactionDate)
        val amountText: TextView = view.findViewById(R.id.transactionAmount)
        val statusText: TextView = view.findViewById(R.id.transactionStatus)
        val statusIndicator: ShapeableImageView = view.findViewById(R.id.transactionStatusIndicator)
        val currencyText: TextView = view.findViewById(R.id.transactionCurrency)
        val iconView: ImageView = view.findViewById(R.id.withdrawIcon)
        val positionText: TextView = view.findViewById(R.id.positionText)
        val idText: TextView = view.findViewById(R.id.transactionId)
        init {
            view.setOnClickListener {
                // getItem returns null for a placeholder row, and the click is then ignored, as it
                // is for a row with no position (being removed or the list refreshing).
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    getItem(bindingAdapterPosition)?.let { onItemClick(it) }
            }
        }
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        @Suppress("CascadeIf")
        val transaction = getItem(position)!!
        // Holds either a String symbol or a CoinType, hence Any?; it reaches the screen through
        // string interpolation in the amount text.
        var currencyIcon : Any? = null
        val irt = CoinType.IRT
        val eth =    CoinType.ETH
        val btc =    CoinType.BTC
        val zil =    CoinType.ZIL
        val xch =    CoinType.XCH
        val xcc =     CoinType.XCC
        val none = CoinType.NONE
        // These flags decide whether each side's currency is matched by name from additionalData
        // or by id from withdraw.currency.
        val hasTo = transaction.withdraw.additionalData?.to != null
        val hasFrom = transaction.withdraw.additionalData?.from != null
        var toCurrency: Currencies? = null
        var fromCurrency: Currencies? = null
        // With a `to` target, toCurrency is null only when no listed currency has that name.
        // Without one the target is matched by id against withdraw.currency, as the source is.
        if (hasTo) {
            toCurrency = transaction.currencies?.find{ it.name == transaction.withdraw.additionalData?.to}
        }else{
            toCurrency = transaction.currencies?.find { it.id == transaction.withdraw.currency }
        }
        // The source currency follows the same rule, using the `from` name.
        if (hasFrom){
            fromCurrency = transaction.currencies?.find { it.name == transaction.withdraw.additionalData?.from }
        }else{
            fromCurrency = transaction.currencies?.find { it.id == transaction.withdraw.currency }
        }
        val internalId = "ID : "+transaction.withdraw.id
        holder.idText.setText(internalId)
        // Shown 1-based, so the first row reads 1.
        holder.positionText.text = "${holder.bindingAdapterPosition + 1}"
        val rawDate = transaction.withdraw.requestDateTime
        // Only the fa locale switches to the Persian date format. Both branches parse the same raw
        // value with a Z appended, and a failed parse leaves isoDate null.
        val isoDate = if (app.view.AppPreferences.getLocale().equals("fa")) {
            val date = ErrorMessages.parseDate("${rawDate}Z")
            date?.let { ErrorMessages.formatPersianDate(it) }
        }
        else {
            val date = ErrorMessages.parseDate("${rawDate}Z")
            date?.let { ErrorMessages.formatDate(it) }
        }
        holder.dateText.text = isoDate.toString()
        if ((transaction.withdraw.additionalData?.to) ?: null == holder.itemView.context.getString(
                R.string.irt
            )
        ) {
            currencyIcon = holder.itemView.context.getString(R.string.irt_currency)
        } else {
            // Without a `to` target, the numeric currency id picks a CoinType; any id other than
            // 1, 2, 4, 14, 15 or 16 falls to NONE.
            if (transaction.withdraw.additionalData?.to == null) {
                currencyIcon = when (transaction.withdraw.currency) {
                    1 -> irt
                    2 -> eth
                    4 -> btc
                    14 -> zil
                    15 -> xch
                    16 -> xcc
                    else -> none
                }
            }else{ currencyIcon = transaction.withdraw.additionalData?.to}
        }
        // When a target currency was found, its symbol replaces currencyIcon: id 1 uses the
        // irt_currency string, and other ids use their symbol or a dash. The branches above
        // therefore decide the suffix only when toCurrency is null.
        val facilitateCurrencySymbol = run {
            val currency = toCurrency
            if (currency != null) {
                if (currency.id == 1) {
                    holder.itemView.context.getString(R.string.irt_currency)
                } else {
                    currency.symbol ?: "-"
                }
            }else{
                null
            }
        }
        if (facilitateCurrencySymbol != null){
            currencyIcon = facilitateCurrencySymbol
        }
        // Wallet withdrawals get a north arrow and transfers to a mobile get the transfer icon. If
        // both fields are set, the transfer styling wins because it is applied second.
        if (transaction.withdraw.toWalletId != null) {
            holder.iconView.setImageResource(R.drawable.ic_baseline_north_24)
            holder.iconView.imageTintList = ColorStateList.valueOf(
                holder.itemView.context.getColor(
                    R.color.withdraw_color
                )
            )
        }
        if (transaction.withdraw.toUserMobile != null) {
            holder.iconView.setImageResource(R.drawable.ic_transfer)
            holder.iconView.imageTintList = ColorStateList.valueOf(
                holder.itemView.context.getColor(
                    R.color.warning_color
                )
            )
        }
        // Provisional amount. When toCurrency is null its div is null too, so this yields
        // formatIrt for an IRT target and otherwise formatAmount with currency id 2 as the
        // fallback.
        var amount = if (transaction.withdraw.additionalData?.to == holder.itemView.context.getString(
                R.string.irt
            ))  {
            ErrorMessages.formatIrt(transaction.withdraw.toAmount)
        }else{
            if (toCurrency?.div != null) {
                ErrorMessages.formatWithDivisor(transaction.withdraw.toAmount, toCurrency.div ?: BigInteger("1"))
            } else {
                ErrorMessages.formatAmount(transaction.withdraw.toAmount, false, 0, (toCurrency?.id ?: 2), 3)
            }
        }
        // With a known target currency, that currency sets the format: id 1 uses formatIrt, a set
        // div uses formatWithDivisor, and anything else uses formatAmount with that id. This
        // result replaces the provisional amount.
        val facilitateAmount: String? = run {
            val currency = toCurrency
            if (currency != null){
                if (currency.id == 1){
                    ErrorMessages.formatIrt(transaction.withdraw.toAmount)
                }
                else{
                    if (currency.div != null){
                        ErrorMessages.formatWithDivisor(transaction.withdraw.toAmount, currency.div ?: BigInteger("1"))
                    }else{
                        ErrorMessages.formatAmount(transaction.withdraw.toAmount,false,0,currency.id,3)
                    }
                }
            }else{
                null
            }
        }
        if (facilitateAmount != null){
            amount = facilitateAmount
        }
        // Shows source -> target. A missing name falls back to the CoinType for withdraw.currency
        // on that side, so with no names found and currency 4, both sides show CoinType.BTC.
        val combinedCurrency = "${fromCurrency?.name ?: when (transaction.withdraw.currency) {
            1 -> irt
            2 -> eth
            4 -> btc
            14 -> zil
            15 -> xch
            16 -> xcc
            else -> none
        }} -> ${toCurrency?.name ?: when (transaction.withdraw.currency) {
            1 -> irt
            2 -> eth
            4 -> btc
            14 -> zil
            15 -> xch
            16 -> xcc
            else -> none
        }}"
        holder.currencyText.text = combinedCurrency
        holder.amountText.text = "$amount $currencyIcon"
        // getStatusLabelAndColor gives the label first and a color resource id second; it is
        // called once for each part.
        holder.statusText.text = getStatusLabelAndColor(transaction, holder.itemView.context).first
        holder.statusIndicator.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                holder.itemView.context,
                getStatusLabelAndColor(transaction, holder.itemView.context).second
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.transaction_item_layout, parent, false)
        return TransactionViewHolder(view)
    }

    companion object {
        val TRANSACTION_COMPARATOR = object : DiffUtil.ItemCallback<Transaction>() {
            // Rows count as the same item when their withdrawal id matches; contents are compared
            // with equals, so a change in any compared field rebinds the row.
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction) = oldItem.withdraw.id == newItem.withdraw.id
            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction) = oldItem == newItem
        }
    }
}
