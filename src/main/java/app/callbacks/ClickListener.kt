/*
 * Handles a view click by running one of ten behaviours, chosen by the integer action code given
 * at construction. Each behaviour casts the stored target object to the type that code expects.
 * Codes 0 to 8 each have their own branch, and every other code, including negative ones, falls
 * through to the IntroFragment mobile-login branch. Branches that check input mark an error on the
 * field's wrapper layout and bounce the button when the input is rejected. When the input is
 * accepted, they start the button's animation and hand off to a view model call or a coroutine.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView

import androidx.lifecycle.lifecycleScope

import app.view.bounce
import app.view.fadeOut
import app.di.fragments.createWalletCoroutine
import app.checks.ErrorMessages


import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.Locale

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.withdraw.WithdrawBody
import org.midetia.r2pool.R
import org.midetia.r2pool.view.dialogs.LogoutDialog
import org.midetia.r2pool.view.fragments.LicenseFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.FingerprintFragment
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.CreateWalletFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment

/**
 * Each branch casts the target without checking it, so the target's runtime type must match the
 * action code. A mismatch throws ClassCastException when the view is clicked, not when the
 * listener is built.
 */
class ClickListener(private val target: Any,private val action : Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            // Code 0 runs any function that takes no arguments and ignores its return value.
            0 -> (target as Function0<*>).invoke()
            1 -> (target as LogoutDialog).dismiss()
            2 -> with(target as LicenseFragment) {
                binding.confirmButton.startAnimation()
                lifecycleScope.launch {
                    mainViewModel.acceptLicense()
                }
            }
            3 -> with(target as FingerprintFragment){
                // The button's content description also serves as its state. If it matches the
                // activate string, the click enables fingerprint login; any other value disables
                // it.
                if ((binding.activateBtn.contentDescription == getString(R.string.activate))) {
                    if (ErrorMessages.textOf(binding.passwordInput).isEmpty()) {
                        binding.activateBtn.bounce()
                        (view?.findViewById<View>(R.id.passwordInputWrapper) as TextInputLayout).error = getString(R.string.password_empty_error)
                    } else {
                        val userEmail = navArgs.user.email
                        // If the navigation argument has no email, nothing happens, not even the
                        // button animation.
                        userEmail?.let { nonNullEmail ->
                            binding.activateBtn.startAnimation()
                            // The login flow is collected in the view lifecycle scope, so
                            // collection stops when the fragment's view is destroyed.
                            viewModel.loginWithEmail(nonNullEmail, ErrorMessages.textOf(binding.passwordInput))
                                .onEach { result -> onLoginResult(result) }
                                .launchIn(viewLifecycleOwner.lifecycleScope)
                        }
                    }
                }else{
                    // Disabling removes both stored preference keys, each in its own asynchronous
                    // apply, before the screen switches to the inactive state.
                    sharedPref.store.preferences.edit().remove("FingerPrint Email Key").apply()
                    sharedPref.store.preferences.edit().remove("Enc message key").apply()
                    showInactiveState()
                }
            }
            4 -> with(target as ReferralFragment){
                val link = binding.referralCode.text.toString()
                val clipboard: ClipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clipboard entry holds the referral text under a fixed label, and the message
                // that follows repeats the copied text.
                val clip = ClipData.newPlainText("R2pool", link)
                clipboard.setPrimaryClip(clip)
                ErrorMessages.showMessage(this, "${link} ${getString(R.string.copied_to_clipboard)}")
            }
            5 -> with(target as CreateWalletFragment){
                val binding = binding!!
                // isValid records the outcome of the chain below. Because the checks are chained
                // with else-if, only the first failing field gets an error message.
                var isValid = true
                // Check if wallet name is empty
                if (ErrorMessages.textOf(binding.walletNameInput).isEmpty()) {
                    binding.walletNameInputWrapper.error = getString(R.string.wallet_name_empty_error)
                    isValid = false
                // Check if wallet type is not selected
                } else if (ErrorMessages.textOf(binding.walletTypeDropDown).isEmpty()) {
                    binding.walletTypeWrapper.error = getString(R.string.wallet_type_input_error)
                    isValid = false
                // Check if wallet address is empty
                } else if (ErrorMessages.textOf(binding.walletAddressInput).isEmpty()) {
                    binding.walletAddressWrapper.error = getString(R.string.wallet_address_empty_error)
                    isValid = false
                } else if(ErrorMessages.textOf(binding.walletTypeDropDown) == "IRT") {
                    if (ErrorMessages.textOf(binding.walletAddressInput).uppercase(Locale.getDefault()).startsWith("IR")) {
                        try {
                            if (!isValidIban(ErrorMessages.textOf(binding.walletAddressInput))) {
                                binding.walletAddressWrapper.error = getString(R.string.invalid_irban)
                                isValid = false
                            }
                        }catch (exception: Exception){
                            binding.walletAddressWrapper.error = getString(R.string.invalid_irban)
                            isValid = false
                        }
                    }else{
                        // A non-digit character makes toInt throw NumberFormatException, and the
                        // catch below reports that as an invalid card number. Any length other
                        // than 16 skips the sum and fails.
                        try {
                            val cardNumber = ErrorMessages.textOf(binding.walletAddressInput)
                            var isValidCard = false
                            if (cardNumber.length in 16..16) { // Assuming a 16-digit card number
                                // Digits at even indexes are doubled, and any doubled value above
                                // 9 has 9 subtracted; then all digits are summed. For
                                // 4111111111111111 the doubled positions give 8+7×2=22 and the odd
                                // positions give 8, so the sum is 30 and the card passes.
                                val sum = cardNumber.withIndex().sumOf { (index, char) ->
                                    val num = if (index % 2 == 0) (char.toString().toInt() * 2) else char.toString().toInt()
                                    if (num > 9) num - 9 else num
                                }
                                isValidCard =  sum % 10 == 0
                            }
                            if (!isValidCard){
                                binding.walletAddressWrapper.error = getString(R.string.invalid_card_number)
                                isValid = false
                            }
                        }catch (exception: Exception){
                            binding.walletAddressWrapper.error = getString(R.string.invalid_card_number)
                            isValid = false
                        }
                    }
                }
                if (isValid) {
                    // The selected currency is the entry in the view model's list whose name
                    // equals the dropdown text.
                    val selectedCurrency: Currencies = walletViewModel.getCurrency()?.firstOrNull {
                        it.name == ErrorMessages.textOf(view?.findViewById<View>(R.id.walletTypeDropDown) as AutoCompleteTextView)
                    }!!
                    val createWallet = CreateWallet(
                        ErrorMessages.textOf(view?.findViewById<View>(R.id.walletNameInput) as TextInputEditText),
                        selectedCurrency.id,
                        ErrorMessages.textOf(view?.findViewById<View>(R.id.walletAddressInput) as TextInputEditText),
                        0.0,
                        walletViewModel.ownerId ?: 0
                    )
                    lifecycleScope.launch {
                        createWalletCoroutine(this@with, createWallet)
                    }
                    binding.submitBtn.startAnimation()
                } else binding.submitBtn.bounce()
            }
            6 -> with(target as TransferFragment){
                // Fills the amount field with the balance passed in the navigation arguments.
                binding.withdrawAmountInput.setText(args.balance)
            }
            7 -> with(target as WithdrawFragment){
                val amount = ErrorMessages.textOf(view?.findViewById<View>(R.id.withdrawAmountInput) as TextInputEditText)
                if (validateAmount(amount = amount, emptyWarnings = true)){
                    // The button opens before the address check; with no selected wallet only a
                    // message is shown.
                    binding.proceedBtn.startAnimation()
                    viewModel.wallet?.let { selectedAddress->
                        val withdrawBody = WithdrawBody(
                            from_user_id = selectedAddress.owner_id,
                            to_wallet_id = selectedAddress.id,
                            from_amount = ErrorMessages.textOf(view?.findViewById<View>(R.id.withdrawAmountInput) as TextInputEditText).toDouble(),
                            currency = args.withdrawCurrency
                        )
                        lifecycleScope.launch {
                            withdraw(withdrawBody, selectedAddress)
                        }
                    } ?: ErrorMessages.showMessage(this, getString(R.string.wallet_not_selected))
                }else{
                    binding.proceedBtn.bounce()
                }
            }
            8 -> with(target as ConfirmationFragment){
                binding.errorText.fadeOut()
                binding.verifyBtn.startAnimation()
                // The error text fades out and the button starts animating before the API calls
                // begin.
                callApis()
            }
            else -> with(target as IntroFragment){
                val phoneNumber = binding.mobileInput.text.toString()
                // A number is accepted when it starts with 09 and has at least 11 characters, for
                // example 09123456789. Input like 0912 gets the validation error, and an empty
                // field gets the empty-field error.
                if (phoneNumber.startsWith("09") && phoneNumber.length >= 11) {
                    binding.loginBtn.startAnimation()
                    // Unlike the fingerprint branch, this branch observes LiveData tied to the
                    // view lifecycle owner.
                    registrationViewModel.loginWithMobile(ErrorMessages.textOf(binding.mobileInput))
                        .observe(viewLifecycleOwner) { result -> onLoginResult(result) }
                } else {
                    if(binding.mobileInput.text.toString().isEmpty()){
                        binding.mobileInputWrapper.error = getString(R.string.empty_mobile_error)
                    }else{
                        binding.mobileInputWrapper.error = getString(R.string.mobile_input_validation_error)
                    }
                    binding.loginBtn.bounce()
                }
            }
        }
    }
}
