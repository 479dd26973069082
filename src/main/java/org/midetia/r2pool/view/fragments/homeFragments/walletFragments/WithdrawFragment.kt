/*
 * Shows the withdraw screen for one currency, chosen by the navigation argument withdrawCurrency,
 * and fills in the balance, symbol, name, icon and minimum-amount hint from it. onViewCreated
 * starts two coroutines that load the user's wallets and the prices. updateWallets fills the
 * wallet picker once a list arrives and keeps the first wallet in the view model and its saved
 * state. Each edit of the amount field is checked by validateAmount. When the text starts with a
 * digit and is above zero, it is also multiplied by exchangeRate into a second displayed amount.
 */
package org.midetia.r2pool.view.fragments.homeFragments.walletFragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import app.callbacks.ClickListener

import dagger.hilt.android.AndroidEntryPoint

import org.midetia.r2pool.databinding.WithdrawBinding

import app.view.dismissSuggestions
import app.view.fadeIn
import app.view.fadeOut

import kotlinx.coroutines.launch

import app.ui.listeners.ClickDispatcher
import app.ui.listeners.ClickDispatcher2

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.WithdrawViewModel

import app.checks.ErrorMessages
import org.midetia.domain.model.withdraw.WithdrawBody

import app.di.fragments.CreateWithdrawCoroutine
import app.di.fragments.GetPricesCoroutine
import app.di.fragments.GetWalletsCoroutine
import app.di.fragments.WalletSearchWatcher
import app.di.fragments.WithdrawFragmentArgs

@AndroidEntryPoint(Fragment::class)
class WithdrawFragment : Hilt_WithdrawFragment() {

    private var _binding: WithdrawBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window _binding is null, so
     * this getter throws a NullPointerException.
     */
    val binding get() = _binding!!

    val viewModel: WithdrawViewModel by viewModels()

    val args: WithdrawFragmentArgs by navArgs()

    /**
     * Minimum withdraw amounts in whole coin units for ETH, ZIL, XCC and XCH. validateAmount
     * compares input against them, and the helper text shows them.
     */
    private val minEthAmount = 0.01
    private val minZilAmount = 500.0
    private val minXccAmount = 2000.0
    private val minXchAmount = 0.5
    /**
     * Multiplier from one coin to the second amount shown under the input. It starts at 0.0, so
     * until something assigns it, the shown amount is 0.
     */
    var exchangeRate = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WithdrawBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected. Reads of binding throw until
        // onCreateView runs again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // args.balance is shown as given, followed by the symbol. validateAmount later parses the
        // same value as a Double.
        binding.currentBalance.text = "${args.balance} ${getCurrencySymbol()}"
        binding.currencyName.text = getCurrencyName()

        // Currency ids: 2 = ETH, 14 = ZIL, 15 = XCH, 16 = XCC
        val imageResource = when (args.withdrawCurrency) {
            2 -> R.drawable.ic_ethereum
            14 -> R.drawable.ic_zil
            15 -> R.drawable.ic_xch
            16 -> R.drawable.xcc
            else -> R.drawable.ic_baseline_copyright_24
        }
        binding.walletTypeIcon.setImageResource(imageResource)

        // Each format call fills the resource's placeholder with the minimum as text, for example
        // 0.01 for ETH. Unknown ids set no helper text, and validateAmount reuses that text as its
        // below-minimum error.
        when (args.withdrawCurrency) {
            2 -> {
                val message = getString(R.string.withdraw_min_amount)
                binding.withdrawInputWrapper.helperText = message.format(minEthAmount.toString())
            }
            14 -> {
                val message = getString(R.string.withdraw_min_amount_zil)
                binding.withdrawInputWrapper.helperText = message.format(minZilAmount.toString())
            }
            15 -> {
                val message = getString(R.string.withdraw_min_amount_xch)
                binding.withdrawInputWrapper.helperText = message.format(minXchAmount.toString())
            }
            16 -> {
                val message = getString(R.string.withdraw_min_amount_xcc)
                binding.withdrawInputWrapper.helperText = message.format(minXccAmount.toString())
            }
            else -> { }
        }

        // Wallet loading runs on the view lifecycle scope and is cancelled when the view is
        // destroyed. The price load below runs on the fragment's own scope, so it can outlive the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            GetWalletsCoroutine(this@WithdrawFragment).run()
        }

        lifecycleScope.launch {
            GetPricesCoroutine(this@WithdrawFragment).run()
        }

        binding.withdrawInputWrapper.suffixText = getCurrencySymbol()

        binding.withdrawAmountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The empty case is excluded here, so every call from typing reaches the numeric
            // checks. Example: input 2 with exchangeRate 150000 gives 300000.0, which toLong
            // truncates to 300000 before formatting. Input 0 fades the line out. Input .5 is
            // validated but leaves the line unchanged, because it does not start with a digit.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isNotEmpty()) {
                    validateAmount(editable.toString(), false)
                    if (editable.toString()[0].isDigit()) {
                        if (editable.toString().toDouble() > 0) {
                            val rlsUnit = getString(R.string.withdraw_amount_rls)
                            val rlsValue = editable.toString().toDouble() * exchangeRate
                            binding.withdrawAmountRls.text =
                                rlsUnit.format(ErrorMessages.formatIrt(ErrorMessages.normalizeDigits(rlsValue.toLong().toString()).toLong()))
                            binding.withdrawAmountRls.fadeIn()
                        } else {
                            binding.withdrawAmountRls.fadeOut()
                        }
                    }
                }
            }

        })

        binding.proceedBtn.setOnClickListener(ClickListener(this, 7))

        binding.currentBalance.setOnClickListener(ClickDispatcher2(this, 9))

        binding.maxText.setOnClickListener(ClickDispatcher(this, 8))
    }

    /**
     * Unknown currency ids fall back to the literal X rather than a string resource.
     */
    private fun getCurrencySymbol(): String {
        return when (args.withdrawCurrency) {
            2 -> getString(R.string.eth_symbol)
            14 -> getString(R.string.zil_symbol)
            15 -> getString(R.string.xch_symbol)
            16 -> getString(R.string.xcc_symbol)
            else -> "X"
        }
    }

    fun getCurrencyName(): String {
        return when (args.withdrawCurrency) {
            2 -> getString(R.string.eth_name)
            14 -> getString(R.string.zil_name)
            15 -> getString(R.string.xch_name)
            16 -> getString(R.string.xcc_name)
            else -> "Not defined coin"
        }
    }

    /**
     * Returns true only when every check passes, and sets or clears the input's error to match.
     * Branches are tried in order, so the first failing check picks the message. An amount above
     * the balance is reported before one below the minimum.
     */
    fun validateAmount(amount: String, emptyWarnings: Boolean = true): Boolean {
        var isValid = false
        var minAmount = 0.0

        // An unknown currency keeps the 0.0 default, so only the balance and leading-digit checks
        // limit it.
        minAmount = when (args.withdrawCurrency) {
            2 -> minEthAmount
            14 -> minZilAmount
            15 -> minXchAmount
            16 -> minXccAmount
            else -> minAmount
        }

        // Parsing happens in the balance branch, so text that is not a number throws there and the
        // catch reports it as invalid input.
        try {
            when {
                amount.isEmpty() && emptyWarnings -> {
                    binding.withdrawInputWrapper.error = getString(R.string.empty_withdraw_amount_error)
                }
                amount.toDouble() > args.balance.toDouble() -> {
                    binding.withdrawInputWrapper.error = getString(R.string.insufficient_balance)
                }
                amount.toDouble() < minAmount -> {
                    binding.withdrawInputWrapper.error =
                        binding.withdrawInputWrapper.helperText.toString()
                }
                // Example: .5 for XCH with balance 1 passes both numeric checks, since 0.5 is not
                // below the 0.5 minimum. It is rejected here because its first character is not a
                // digit.
                !amount[0].isDigit() -> {
                    binding.withdrawInputWrapper.error = getString(R.string.invalid_input)
                }
                else -> {
                    isValid = true
                    binding.withdrawInputWrapper.error = null
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("User entered invalid input in withdraw section")
            binding.withdrawInputWrapper.error = getString(R.string.invalid_input)
        }
        return isValid
    }

    /** Creates the withdraw to the chosen wallet; the confirmation screen opens on success. */
    suspend fun withdraw(body: WithdrawBody, wallet: Wallet) = CreateWithdrawCoroutine(this, body, wallet)

    companion object {
        /** The withdraw click handlers' default flag (ClickDispatcher's default branch). */
        const val DEFAULT_INT = 0

        // Does nothing for an empty list, so the previous wallet, address text and adapter stay in
        // place. Otherwise the first wallet becomes the selected one in both the saved state
        // handle and the view model, and the address line shows it. The drop-down lists every
        // wallet name in list order. Each call also adds a WalletSearchWatcher built from this
        // list to the name field.
        fun WithdrawFragment.updateWallets(walletList: List<Wallet>) {
            if (walletList.isNotEmpty()) {
                viewModel.savedStateHandle["wallet"] = walletList.first()

                viewModel.wallet = walletList.first()

                binding.walletInfoText.text =
                    "${getString(R.string.wallet_address)} : ${viewModel.wallet?.address}"

                val walletNameList = arrayListOf<String>()
                walletList.forEach {
                    walletNameList.add(it.name.toString())
                }

                val adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.support_simple_spinner_dropdown_item,
                    walletNameList
                )

                binding.walletName.setAdapter(adapter)

                // Preselects the first name after the adapter is set, so the field matches the
                // wallet saved above.
                binding.walletName.setText(walletNameList[0])

                dismissSuggestions(binding.walletName, adapter)

                binding.walletName.addTextChangedListener(
                    WalletSearchWatcher(
                        walletList, this
                    )
                )
            }
        }

        private const val DEFAULT_VALUE = 0
    }

}
