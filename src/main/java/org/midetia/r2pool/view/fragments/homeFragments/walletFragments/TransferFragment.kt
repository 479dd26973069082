/*
 * Runs the screen that sends part of a coin balance to a mobile number. The navigation args choose
 * the coin by numeric id: 2, 14, 15 or 16. That id sets the icon, the name and symbol, the minimum
 * amount and the helper text. A text watcher checks each edit and shows the amount multiplied by
 * exchangeRate. The proceed button runs the same checks with fromSubmit set to true, then builds a
 * TransferBody and launches createTransferRoutine. validateAmount sets the error text on both
 * input wrappers, so every path through it leaves the form showing its current state.
 */
package org.midetia.r2pool.view.fragments.homeFragments.walletFragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.TransferFragmentLayoutBinding
import app.view.fadeIn
import app.view.fadeOut
import kotlinx.coroutines.launch
import app.di.fragments.TransferFragmentArgs
import app.di.fragments.createTransferRoutine
import app.di.fragments.getPricesRoutine
import org.midetia.domain.model.withdraw.TransferBody
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.WithdrawViewModel
import app.checks.ErrorMessages

@AndroidEntryPoint
class TransferFragment : Hilt_TransferFragment() {

    private var _binding: TransferFragmentLayoutBinding? = null
    /**
     * Throws until onCreateView assigns _binding, so it may only be read from onCreateView onward.
     */
    val binding get() = _binding!!

    val args: TransferFragmentArgs by navArgs()
    val withdrawViewModel: WithdrawViewModel by viewModels()
    /**
     * Starts at 0.0, so until something assigns it the converted amount reads as zero.
     */
    var exchangeRate = 0.0

    /**
     * These minimums feed both the helper text and the lower bound checked in validateAmount.
     */
    val minEthAmount = 0.001
    val minZilAmount = 50.0
    val minXccAmount = 500.0
    val minXchAmount = 0.5


    companion object {
        /**
         * An Int compared against Doubles in the text watcher; Kotlin widens it, so "0" and "0.0"
         * both count as not above ZERO.
         */
        const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TransferFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.currentBalance.text = "${args.balance} ${getCoinSymbol()}"
        binding.currencyName.text = getCoinName()


        // Kept as the icon for any coin id not matched below.
        var tokenImage = R.drawable.ic_baseline_copyright_24

        // coin ids: 2 = ETH, 14 = ZIL, 15 = XCH, 16 = XCC
        when (args.withdrawCurrency) {
            2 -> tokenImage = R.drawable.ic_ethereum
            14 -> tokenImage = R.drawable.ic_zil
            15 -> tokenImage = R.drawable.ic_xch
            16 -> tokenImage = R.drawable.xcc
        }

        binding.walletTypeIcon.setImageResource(tokenImage)

        // No branch covers other ids, so helper text stays unset; validateAmount later copies that
        // helper text as its below-minimum error.
        when (args.withdrawCurrency) {
            2 -> binding.withdrawInputWrapper.helperText =
                String.format(getString(R.string.transfer_min_amount), minEthAmount.toString())
            14 -> binding.withdrawInputWrapper.helperText = String.format(
                getString(R.string.transfer_min_amount_zil),
                minZilAmount.toString()
            )
            15 -> binding.withdrawInputWrapper.helperText = String.format(
                getString(R.string.transfer_min_amount_xch),
                minXchAmount.toString()
            )
            16 -> binding.withdrawInputWrapper.helperText = String.format(
                getString(R.string.transfer_min_amount_xcc),
                minXccAmount.toString()
            )
        }


        // Runs in the view's lifecycle scope, so the coroutine is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { getPricesRoutine() }



        binding.withdrawInputWrapper.suffixText = getCoinSymbol()

        binding.withdrawAmountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Empty text is skipped entirely, so clearing the field leaves the last error and
            // converted amount in place.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    validateAmount(
                        s.toString(),
                        fromSubmit = false
                    )

                    // Example: input "2" with exchangeRate 1500.5 gives 3001.0. toLong truncates
                    // that to 3001, and the result is passed through normalizeDigits and formatIrt
                    // before display.
                    if (s.toString().first().isDigit()) {
                        if (s.toString().toDouble() > ZERO) {
                            binding.withdrawAmountRls.text =
                                String.format(
                                    getString(R.string.withdraw_amount_rls),
                                    ErrorMessages.formatIrt(
                                        ErrorMessages.normalizeDigits((s.toString().toDouble() * exchangeRate).toLong().toString()).toLong()
                                    )
                                )
                            binding.withdrawAmountRls.fadeIn()
                        } else {
                            binding.withdrawAmountRls.fadeOut()
                        }
                    }
                }
            }
        })


        binding.proceedBtn.setOnClickListener {

            // fromSubmit=true is the only way an empty amount is reported, because the watcher
            // never passes empty text.
            if (!validateAmount(binding.withdrawAmountInput.text.toString(), fromSubmit = true))
                return@setOnClickListener
            // The receiver is the mobile number; ownerId goes as from_user_id, and the server
            // takes the sender from the token.
            binding.proceedBtn.startAnimation()
            // The amount is parsed again here; validation has already confirmed it parses.
            val body = TransferBody(args.withdrawCurrency, args.ownerId,
                ErrorMessages.textOf(binding.transferMobileInput), ErrorMessages.textOf(binding.withdrawAmountInput).toDouble())
            lifecycleScope.launch { createTransferRoutine(body) }
        }



        binding.currentBalance.setOnClickListener {
            // Copies the displayed text, symbol included, e.g. "1.5 ETH".
            ErrorMessages.clipboardCopy(binding.currentBalance.text.toString(), context = requireContext())
        }

        binding.maxText.setOnClickListener {
            // setText fires the text watcher, so the full balance is validated and converted like
            // typed input.
            binding.withdrawAmountInput.setText(args.balance)
        }
    }

    fun getCoinName() : String{
        return when (args.withdrawCurrency) {
            2 -> getString(R.string.eth_name)
            14 -> getString(R.string.zil_name)
            15 -> getString(R.string.xch_name)
            16 -> getString(R.string.xcc_name)
            else -> "Not defined coin"
        }
    }

    private fun getCoinSymbol() : String{
        return when (args.withdrawCurrency) {
            2 -> getString(R.string.eth_symbol)
            14 -> getString(R.string.zil_symbol)
            15 -> getString(R.string.xch_symbol)
            16 -> getString(R.string.xcc_symbol)
            else -> "X"
        }
    }


    /**
     * Returns true only when every check passes. The checks run in a fixed order: mobile length,
     * "09" prefix, empty amount, balance, minimum, leading digit. Each failure stops at the first
     * error, so amount errors appear only once the mobile number is acceptable.
     */
    private fun validateAmount(amount: String, fromSubmit: Boolean): Boolean {


        // Unknown coin ids keep 0.0, which leaves no lower bound for non-negative amounts.
        var minAmount = 0.0

        when (args.withdrawCurrency) {
            2 -> minAmount = minEthAmount
            14 -> minAmount = minZilAmount
            15 -> minAmount = minXchAmount
            16 -> minAmount = minXccAmount
        }

        return try {

            // check for mobile input first
            if (ErrorMessages.textOf(binding.transferMobileInput).length < 10) {
                binding.transferMobileInputWrapper.error =
                    getString(R.string.mobile_input_validation_error)
                return false
            }

            if (!ErrorMessages.textOf(binding.transferMobileInput).startsWith("09")) {
                binding.transferMobileInputWrapper.error =
                    getString(R.string.mobile_input_validation_error)
                return false
            }

            if (amount.isEmpty() && fromSubmit) {
                binding.withdrawInputWrapper.error =
                    getString(R.string.empty_withdraw_amount_error)
                return false
            }

            // args.balance is a String parsed here; a non-numeric balance or amount throws and
            // ends in the catch below.
            if (amount.toDouble() > args.balance.toDouble()) {
                binding.withdrawInputWrapper.error = getString(R.string.insufficient_balance)
                return false
            }

            if (amount.toDouble() < minAmount) {
                binding.withdrawInputWrapper.error =
                    binding.withdrawInputWrapper.helperText.toString()
                return false
            }

            // This runs after parsing, so ".5" parses as 0.5 and can pass the XCH minimum. It is
            // still rejected here as invalid input.
            if (!amount.first().isDigit()) {
                binding.withdrawInputWrapper.error = getString(R.string.invalid_input)
                return false
            }

            // Clearing both wrappers only on success means a valid entry removes errors left by
            // earlier attempts.
            binding.withdrawInputWrapper.error = null
            binding.transferMobileInputWrapper.error = null
            return true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("User entered invalid input in transfer section")
            binding.withdrawInputWrapper.error = getString(R.string.invalid_input)
            false
        }
    }
}
