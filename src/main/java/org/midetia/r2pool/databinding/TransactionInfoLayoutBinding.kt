/*
 * Holds the views of the transaction info layout, each passed in already found, so the class does
 * no inflation and no lookup of its own. @JvmField exposes each view as a plain public field, so
 * Java callers use the same field access as the Java bindings here. The root stays private behind
 * getRoot.
 */
package org.midetia.r2pool.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Hand-written view binding for `R.layout.transaction_info_layout`, in the shape of generated view
 * binding. TransactionInfoFragment looks its views up itself and builds it with named arguments.
 */
class TransactionInfoLayoutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val addressLoading: ProgressBar,
    @JvmField val amountTitle: TextView,
    @JvmField val currencyTitle: TextView,
    @JvmField val destinationCurrency: TextView,
    @JvmField val destinationCurrencyTitle: TextView,
    @JvmField val detailWrapper: LinearLayout,
    @JvmField val transactionAmount: TextView,
    @JvmField val transactionDate: TextView,
    @JvmField val transactionDateTitle: TextView,
    @JvmField val transactionFee: TextView,
    @JvmField val transactionFeeTitle: TextView,
    @JvmField val transactionStatus: TextView,
    @JvmField val transactionStatusIndicator: View,
    @JvmField val transactionSymbol: TextView,
    @JvmField val transactionType: TextView,
    @JvmField val transactionTypeTitle: TextView,
    @JvmField val unitPrice: TextView,
    @JvmField val unitPriceTitle: TextView,
    @JvmField val walletAddress: TextView,
    @JvmField val walletAddressTitle: TextView,
    @JvmField val withdrawCurrency: TextView,
) : ViewBinding {
    /**
     * This override narrows ViewBinding's View return type to ConstraintLayout, so callers get the
     * concrete root without casting. It returns whatever root the constructor received.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
