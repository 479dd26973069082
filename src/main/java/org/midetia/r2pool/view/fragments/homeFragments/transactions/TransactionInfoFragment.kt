/*
 * Shows the details of one withdrawal or transfer that arrives through navigation arguments.
 * onCreateView inflates the layout and builds the binding by hand, and onViewCreated then fills
 * every field from the passed transaction. Withdrawals to a wallet also collect a wallet lookup
 * from the view model to fill in the address and destination amount, while transfers show the
 * receiver's mobile instead. A loading indicator is shown first and hidden once whichever path
 * applies has settled.
 */
package org.midetia.r2pool.view.fragments.homeFragments.transactions

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.transactions.TransactionInfoFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.TransactionInfoLayoutBinding
import app.currency.CoinType as CurrencyLabel
import app.view.AppPreferences
import app.view.getStatusLabelAndColor
import app.view.hide
import app.view.show
import app.checks.ErrorMessages
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.WithdrawViewModel
import java.math.BigInteger

/**
 * Hilt injects the fragment, which lets viewModels() supply a WithdrawViewModel scoped to this
 * fragment.
 */
@AndroidEntryPoint
class TransactionInfoFragment : Hilt_TransactionInfoFragment() {

    private val viewModel by viewModels<WithdrawViewModel>()
    private val navArgs: TransactionInfoFragmentArgs by navArgs()
    /**
     * Set in onCreateView and read with !! in onViewCreated, so it depends on the framework
     * calling those two in that order.
     */
    private var binding: TransactionInfoLayoutBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.transaction_info_layout, container, false).also { rootView ->
        // Every child view is required; a missing one fails with its resource name
        fun <T : View> requiredChild(id: Int): T = rootView.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
            )
        // The cast needs the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        binding = TransactionInfoLayoutBinding(
            rootView = rootView as ConstraintLayout,
            addressLoading = requiredChild(R.id.addressLoading),
            amountTitle = requiredChild(R.id.amountTitle),
            currencyTitle = requiredChild(R.id.currencyTitle),
            destinationCurrency = requiredChild(R.id.destinationCurrency),
            destinationCurrencyTitle = requiredChild(R.id.destinationCurrencyTitle),
            detailWrapper = requiredChild(R.id.detailWrapper),
            transactionAmount = requiredChild(R.id.transactionAmount),
            transactionDate = requiredChild(R.id.transactionDate),
            transactionDateTitle = requiredChild(R.id.transactionDateTitle),
            transactionFee = requiredChild(R.id.transactionFee),
            transactionFeeTitle = requiredChild(R.id.transactionFeeTitle),
            transactionStatus = requiredChild(R.id.transactionStatus),
            transactionStatusIndicator = requiredChild(R.id.transactionStatusIndicator),
            transactionSymbol = requiredChild(R.id.transactionSymbol),
            transactionType = requiredChild(R.id.transactionType),
            transactionTypeTitle = requiredChild(R.id.transactionTypeTitle),
            unitPrice = requiredChild(R.id.unitPrice),
            unitPriceTitle = requiredChild(R.id.unitPriceTitle),
            walletAddress = requiredChild(R.id.walletAddress),
            walletAddressTitle = requiredChild(R.id.walletAddressTitle),
            withdrawCurrency = requiredChild(R.id.withdrawCurrency)
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val dataBinding = binding!!
        // Every later path hides this again: the transfer branch does so at once, and the wallet
        // branch does so on Success or Error.
        dataBinding.addressLoading.show()
        val transaction = navArgs.transaction
        // With a destination name, the match is looked up by name in the transaction's currency
        // list, which yields null if none matches; without one, a placeholder with id 0 is used.
        val depositedCurrency = if (transaction.withdraw.additionalData?.to != null)
            transaction.currencies?.find { transaction.withdraw.additionalData?.to == it.name }
        else
            Currencies("X", 0, null, "X")

        // Prefers the source name from the additional data and otherwise matches the withdraw
        // currency by id.
        val withdrawCurrency = if (transaction.withdraw.additionalData?.from != null)
            transaction.currencies?.find { transaction.withdraw.additionalData?.from == it.name }
        else transaction.currencies?.find { it.id == transaction.withdraw.currency }

        // The divisor falls back to 1 when the source currency is unknown, so the raw amount is
        // formatted without scaling.
        val fee = ErrorMessages.formatWithDivisor(
            amount = transaction.withdraw.transactionPhi,
            div = withdrawCurrency?.div ?: BigInteger("1")
        )

        // Example: with no source currency and a null destination, the id falls back to 2 and the
        // label is ETH; with the placeholder destination, id 0 gives NONE.
        val symbol = withdrawCurrency?.name ?: getCurrencySymbol(depositedCurrency?.id ?: 2)
        dataBinding.transactionFee.text = "${fee} ${symbol}"

        // A target wallet id means a withdrawal; without one the row is a transfer to another
        // user, and the mobile shows "-" when it is absent.
        if (transaction.withdraw.toWalletId != null) {
            dataBinding.transactionType.text = getString(R.string.withdraw)
            dataBinding.transactionType.setTextColor(
                ErrorMessages.colorOf(
                    this,
                    R.color.withdraw_color
                )
            )
        } else {
            dataBinding.transactionType.text = getString(R.string.transfer)
            dataBinding.walletAddress.text = transaction.withdraw.toUserMobile ?: "-"
            dataBinding.transactionType.setTextColor(
                ErrorMessages.colorOf(this, R.color.warning_color)
            )
        }


        // Currency id 2 is the fallback when the source currency was not found.
        val initialAmount = ErrorMessages.formatAmount(
            amount = transaction.withdraw.fromAmount,
            currencyId = withdrawCurrency?.id ?: 2,
        )
        dataBinding.withdrawCurrency.text = "$initialAmount ${withdrawCurrency?.name}"
        dataBinding.currencyTitle.text = depositedCurrency?.name.toString()
        if (transaction.withdraw.toWalletId != null) {
            // The !! holds because of the check just above, and launching in viewLifecycleOwner's
            // scope stops collection when the view is destroyed.
            viewModel.getWallet(transaction.withdraw.toWalletId!!).onEach {
                if (it is MResult.Success) {
                    val data = it.data
                    dataBinding.addressLoading.hide()
                    if (data != null) {
                        // Wallet currency 1 gets the IRT label and IRT formatting, and any other
                        // currency uses the destination name from the additional data.
                        val destinationSymbol = if (data.currency == 1) getString(R.string.irt_currency)
                        else transaction.withdraw.additionalData?.to

                        dataBinding.transactionSymbol.text = destinationSymbol.toString()
                        dataBinding.walletAddress.text = data.address

                        val successAmount = if (data.currency == 1)
                            ErrorMessages.formatIrt(transaction.withdraw.toAmount)
                        else ErrorMessages.formatAmount(
                            transaction.withdraw.toAmount,
                            false,
                            currencyId = data.currency
                        )
                        dataBinding.destinationCurrency.text = successAmount
                    }
                }

                // Only the Success and Error states are handled, so the loader stays visible while
                // other states arrive.
                if (it is MResult.Error) {
                    // The error message is read but not shown
                    it.error?.throwable?.message
                    // A missing error code is passed on as 0.
                    val code = it.error?.code ?: 0
                    dataBinding.addressLoading.hide()
                    handleErrorCode(code)
                    FirebaseCrashlytics.getInstance().log(ErrorMessages.getErrorMessage(it.error))
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        } else {
            // A transfer needs no lookup, so the loader is hidden straight away and the symbol
            // comes from the destination name or, failing that, from the withdraw currency id.
            dataBinding.addressLoading.hide()
            dataBinding.transactionSymbol.text = transaction.withdraw.additionalData?.to
                ?: getCurrencySymbol(transaction.withdraw.currency).toString()
            dataBinding.walletAddressTitle.text = getString(R.string.receiver_mobile)
            dataBinding.destinationCurrency.text = ErrorMessages.formatAmount(
                transaction.withdraw.toAmount,
                false,
                currencyId = transaction.withdraw.currency
            )
        }
        // The unit price is always formatted and labelled in IRT, whatever the transaction's
        // currencies are.
        val unitPrice = "${ErrorMessages.formatIrt(transaction.withdraw.unitPrice)} ${getString(R.string.irt_currency)}"
        dataBinding.unitPrice.text = unitPrice
        // The Persian locale aligns the address to START and uses the Persian date format, and
        // every other locale uses END and the standard format.
        if (AppPreferences.getLocale() == "fa") {
            dataBinding.walletAddress.gravity = Gravity.START
            // Appending Z marks the stored timestamp as UTC; if parsing yields null, the date view
            // is given null text.
            val parsedDate =
                ErrorMessages.parseDate("${transaction.withdraw.requestDateTime}Z")?.let { ErrorMessages.formatPersianDate(date = it) }
            dataBinding.transactionDate.text = parsedDate

        } else {
            dataBinding.walletAddress.gravity = Gravity.END
            val parsedDate =
                ErrorMessages.parseDate("${transaction.withdraw.requestDateTime}Z")?.let { ErrorMessages.formatDate(date = it) }
            dataBinding.transactionDate.text = parsedDate
        }
        // The first part is the status label and the second is a drawable resource id for the
        // indicator.
        val statusPair =
            getStatusLabelAndColor(transaction, requireContext())
        dataBinding.transactionStatus.text = statusPair.first
        dataBinding.transactionStatusIndicator.background =
            ContextCompat.getDrawable(requireContext(), statusPair.second)
    }

    // Maps a currency id to its label, NONE for unknown ids
    private fun getCurrencySymbol(currencyId: Int): CurrencyLabel = when (currencyId) {
        // Ids not listed here, for example 3 or 10, fall through to NONE.
        1 -> CurrencyLabel.IRT
        2 -> CurrencyLabel.ETH
        4 -> CurrencyLabel.BTC
        14 -> CurrencyLabel.ZIL
        15 -> CurrencyLabel.XCH
        16 -> CurrencyLabel.XCC
        else -> CurrencyLabel.NONE
    }
}
