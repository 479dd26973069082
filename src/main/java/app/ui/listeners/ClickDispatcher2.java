/*
 * Dispatches clicks for several screens and dialogs through one listener class: the constructor
 * stores a target object and a case number, and onClick switches on that number, casts the target
 * to the type that case expects and runs that screen's action. Some cases only navigate, dismiss a
 * dialog or fill a field. Others check form input through the ErrorMessages helpers, put an error
 * on the input's wrapper and bounce the button on failure. On success they start the button's
 * progress animation and hand the work to a coroutine in a lifecycle scope or to an observed
 * view-model call. Any case number outside 0 to 11 runs the email login branch.
 */
package app.ui.listeners;

import kotlin.text.StringsKt;

import app.checks.ErrorMessages;
import app.di.fragments.UpdateWalletRoutineKt;
import app.home.nav.FragmentSignalObserver;
import app.license.CountDownFlowCoroutineKt;
import app.more.fragments.ReferralCodeSubmitCoroutineKt;
import app.view.ViewAnimations;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ActionOnlyNavDirections;


import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.midetia.r2pool.databinding.AddReferralCodeBinding;
import org.midetia.r2pool.databinding.ConfirmationBinding;
import org.midetia.r2pool.databinding.LoginWithEmailBinding;
import org.midetia.r2pool.databinding.ModifyWalletBinding;
import org.midetia.r2pool.databinding.TransferFragmentLayoutBinding;
import org.midetia.r2pool.databinding.WithdrawBinding;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import org.midetia.domain.model.basic.Currencies;
import org.midetia.domain.model.wallet.CreateWallet;
import org.midetia.r2pool.R;
import org.midetia.r2pool.view.MainActivity;
import org.midetia.r2pool.view.dialogs.InitFingerprintDialog;
import org.midetia.r2pool.view.dialogs.ReferralCodeDescriptionDialog;
import org.midetia.r2pool.view.dialogs.WarningDialog;
import org.midetia.r2pool.view.fragments.LicenseFragment;
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment;
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.AddReferralCodeFragment;
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralFragment;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment;
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment;
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment;
import org.midetia.r2pool.view.fragments.loginFragments.LoginWithEmailFragment;
import org.midetia.r2pool.viewModels.RegistrationViewModel;

/**
 * One instance serves one view; the creator must pair each case number with a target of the
 * matching type, or the cast in onClick throws ClassCastException.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 11 pick a named case, and any other value, negatives
     * included, falls through to the email login branch.
     */
    public final int clickCase;
    /**
     * Held as Object and cast per case, so its real type depends on clickCase.
     */
    public final Object target;

    /**
     * Nothing is checked here; a mismatched pair only fails when the view is clicked.
     */
    public ClickDispatcher2(Object target, int clickCase) {
        this.clickCase = clickCase;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        // Every branch ends in return, so exactly one action runs per click.
        switch (this.clickCase) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                // Hands the click to the activity's own back handling.
                mainActivity.onBackPressed();
                return;
            }
            case 1: {
                InitFingerprintDialog fingerprintDialog = (InitFingerprintDialog) this.target;
                // The confirm callback may be null, in which case the click does nothing.
                Function0<Unit> function0 = fingerprintDialog.getOnConfirm();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 2: {
                WarningDialog warningDialog = (WarningDialog) this.target;
                // The dialog is dismissed before the ignore callback runs, so it closes even when
                // the callback fails.
                warningDialog.dismiss();
                try {
                    // A null callback makes invoke throw NullPointerException; the catch prints
                    // any exception and returns instead of letting it reach the click handling.
                    Function0<Unit> cancelListener = warningDialog.getOnIgnoreCallback();
                    cancelListener.invoke();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 3: {
                Fragment licenseFragment = (LicenseFragment) this.target;
                // Declining the license only shows a message and does not navigate away.
                String message = licenseFragment.getString(R.string.decline_license_message);
                ErrorMessages.showMessage(licenseFragment, message);
                return;
            }
            case 4: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                final ActionOnlyNavDirections navDirections = new ActionOnlyNavDirections(R.id.action_home_to_referralFragment);
                // Navigation goes through the ErrorMessages helper with an action-only direction,
                // so no arguments are passed to the referral screen.
                ErrorMessages.navigate(NavHostFragment.findNavController(homeFragment), navDirections);
                return;
            }
            case 5: {
                AddReferralCodeFragment referralCodeFragment = (AddReferralCodeFragment) this.target;
                AddReferralCodeBinding binding = referralCodeFragment.binding;
                TextInputEditText addReferralCodeInput = binding.referralCodeInput;
                // Any non-empty text counts as a code here; the format is not checked before it is
                // submitted.
                if (ErrorMessages.textOf(addReferralCodeInput).length() > 0) {
                    // Look the button up in the fragment's view cache, filling the cache on a miss
                    Map<Integer, View> viewCache = referralCodeFragment.viewCache;
                    View addReferralCodeBtn = viewCache.get(R.id.addReferralCodeBtn);
                    if (addReferralCodeBtn == null) {
                        View rootView = referralCodeFragment.getView();
                        if (rootView != null) {
                            addReferralCodeBtn = rootView.findViewById(R.id.addReferralCodeBtn);
                            if (addReferralCodeBtn != null) {
                                viewCache.put(R.id.addReferralCodeBtn, addReferralCodeBtn);
                            }
                        }
                    }
                    ((CircularProgressButton) addReferralCodeBtn).startAnimation();
                    // The view lifecycle owner is used, so the submit coroutine is tied to the
                    // fragment's view rather than to the fragment itself.
                    LifecycleOwner viewLifecycleOwner = referralCodeFragment.getViewLifecycleOwner();
                    // The submit coroutine receives the fragment itself and does its work through
                    // it; this method returns at once without waiting for the result.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ReferralCodeSubmitCoroutineKt.ReferralCodeSubmitCoroutine(scope, referralCodeFragment, continuation));
                    return;
                }
                AddReferralCodeBinding buttonBinding = referralCodeFragment.binding;
                CircularProgressButton circularProgressButton = buttonBinding.addReferralCodeBtn;
                // With an empty code the button bounces and the wrapper shows the empty error, and
                // no request is sent.
                ViewAnimations.bounce(circularProgressButton);
                AddReferralCodeBinding wrapperBinding = referralCodeFragment.binding;
                wrapperBinding.referralCodeWrapper.setError(referralCodeFragment.getString(R.string.referral_code_empty_error));
                return;
            }
            case 6: {
                Fragment referralFragment = (ReferralFragment) this.target;
                // The dialog is shown through the child fragment manager under the tag
                // "Desc Dialog".
                new ReferralCodeDescriptionDialog().show(referralFragment.getChildFragmentManager(), "Desc Dialog");
                return;
            }
            case 7: {
                ModifyWalletFragment walletFragment = (ModifyWalletFragment) this.target;
                ModifyWalletBinding nameBinding = walletFragment.getBinding();
                TextInputEditText walletNameInput = nameBinding.walletNameInput;
                boolean isValid;
                // Fields are checked in the order name, type, address; the first empty one gets
                // its error and the later ones are not checked on that click.
                if (ErrorMessages.textOf(walletNameInput).length() == 0) {
                    TextInputLayout walletNameInputWrapper = (TextInputLayout) walletFragment.findCachedView(R.id.walletNameInputWrapper);
                    walletNameInputWrapper.setError(walletFragment.getString(R.string.wallet_name_empty_error));
                    isValid = false;
                } else {
                    ModifyWalletBinding typeBinding = walletFragment.getBinding();
                    AutoCompleteTextView walletTypeDropDown = typeBinding.walletTypeDropDown;
                    if (ErrorMessages.textOf(walletTypeDropDown).length() == 0) {
                        TextInputLayout walletTypeWrapper = (TextInputLayout) walletFragment.findCachedView(R.id.walletTypeWrapper);
                        walletTypeWrapper.setError(walletFragment.getString(R.string.wallet_type_input_error));
                        isValid = false;
                    } else {
                        ModifyWalletBinding addressBinding = walletFragment.getBinding();
                        TextInputEditText walletAddressInput = addressBinding.walletAddressInput;
                        if (ErrorMessages.textOf(walletAddressInput).length() == 0) {
                            TextInputLayout walletAddressWrapper = (TextInputLayout) walletFragment.findCachedView(R.id.walletAddressWrapper);
                            walletAddressWrapper.setError(walletFragment.getString(R.string.wallet_address_empty_error));
                            isValid = false;
                        } else {
                            ModifyWalletBinding currencyBinding = walletFragment.getBinding();
                            AutoCompleteTextView selectedTypeDropDown = currencyBinding.walletTypeDropDown;
                            // The text must equal "IRT" exactly; any other wallet type skips the
                            // address format checks and is accepted as soon as the address is
                            // non-empty.
                            if (Objects.equals(ErrorMessages.textOf(selectedTypeDropDown), "IRT")) {
                                TextInputEditText prefixedAddressInput = (TextInputEditText) walletFragment.findCachedView(R.id.walletAddressInput);
                                // Only the IRT type gets a format check on the address. A value
                                // that passes the startsWith test with "IR" gets the IBAN check, and
                                // every other value gets the card number check.
                                if (StringsKt.startsWith(ErrorMessages.textOf(prefixedAddressInput), "IR", false)) {
                                    // IBAN check: move the country code and check digits to the end, replace "IR" with its digits, then mod 97 must be 1
                                    TextInputEditText irbanInput = (TextInputEditText) walletFragment.findCachedView(R.id.walletAddressInput);
                                    String irban = ErrorMessages.textOf(irbanInput);
                                    BigInteger bigInteger = new BigInteger("97");
                                    boolean irbanValid = false;
                                    // Both bounds are 26, so only a value of exactly 26 characters,
                                    // all digits after "IR", is checked; any other value leaves
                                    // irbanValid false.
                                    if (irban.length() >= 26 && irban.length() <= 26 && TextUtils.isDigitsOnly(irban.substring(2))) {
                                        // The first four characters are "IR" and the two check
                                        // digits, which the length and digit test above already
                                        // confirmed.
                                        String prefix = irban.substring(0, 4);
                                        // Only the leading "IR" is replaced, since the check
                                        // digits are digits; a prefix "IR12" becomes "182712".
                                        String numericPrefix = StringsKt.replace(prefix, "IR", String.valueOf(1827), false);

                                        StringBuilder rearranged = new StringBuilder();
                                        // The rest is characters 4 to 25, that is 22 digits, and
                                        // the rebuilt prefix is appended after it, giving a 28
                                        // digit number.
                                        String rest = irban.substring(4);
                                        rearranged.append(rest);
                                        rearranged.append(numericPrefix);
                                        // BigInteger is needed because a 28 digit number does not
                                        // fit in a long; the remainder is at most 96, so intValue
                                        // is exact.
                                        irbanValid = new BigInteger(rearranged.toString()).mod(bigInteger).intValue() == 1;
                                    }
                                    if (!irbanValid) {
                                        TextInputLayout irbanWrapper = (TextInputLayout) walletFragment.findCachedView(R.id.walletAddressWrapper);
                                        irbanWrapper.setError(walletFragment.getString(R.string.invalid_irban));
                                        isValid = false;
                                    } else {
                                        isValid = true;
                                    }
                                } else {
                                    // Luhn check of a 16 digit card number
                                    boolean passed = false;
                                    TextInputEditText cardNumberInput = (TextInputEditText) walletFragment.findCachedView(R.id.walletAddressInput);
                                    String pan = ErrorMessages.textOf(cardNumberInput);
                                    // Only a value of exactly 16 digits is checked; any other
                                    // value leaves passed false. Counting from the left,
                                    // characters at even indexes are doubled and the rest are
                                    // added as they are. For 16 digits this doubles every second
                                    // digit counting from the right, starting at the second to
                                    // last.
                                    if (pan.length() >= 16 && pan.length() <= 16 && TextUtils.isDigitsOnly(pan)) {
                                        int sum = 0;
                                        int index = 0;
                                        // The loop index is the character's position from the
                                        // left, and its parity alone decides whether the digit is
                                        // doubled.
                                        while (index < pan.length()) {
                                            char digitChar = pan.charAt(index);
                                            int digit;
                                            if (index % 2 != 0) {
                                                digit = Integer.parseInt(String.valueOf(digitChar));
                                            } else {
                                                digit = Integer.parseInt(String.valueOf(digitChar)) * 2;
                                                // Subtracting 9 from a doubled digit equals adding
                                                // its two digits: 7 doubles to 14, which becomes 5,
                                                // the same as 1 plus 4.
                                                if (digit > 9) {
                                                    digit -= 9;
                                                }
                                            }
                                            sum += digit;
                                            index++;
                                        }
                                        // For example "4000000000000002" gives 8 from the doubled
                                        // 4 at index 0 plus 2 at index 15, a sum of 10, so it
                                        // passes.
                                        if (sum % 10 == 0)
                                            passed = true;
                                    }
                                    if (!passed) {
                                        TextInputLayout cardNumberWrapper = (TextInputLayout) walletFragment.findCachedView(R.id.walletAddressWrapper);
                                        cardNumberWrapper.setError(walletFragment.getString(R.string.invalid_card_number));
                                        isValid = false;
                                    } else {
                                        isValid = true;
                                    }
                                }
                            }
                            else {
                                isValid = true;
                            }
                        }
                    }
                }
                // Only a fully valid form reaches the update; the delete button is locked while
                // the request runs and unlocked again after a failed check.
                if (isValid) {
                    CircularProgressButton editBtn = (CircularProgressButton) walletFragment.findCachedView(R.id.editBtn);
                    editBtn.startAnimation();

                    ModifyWalletBinding buttonBinding = walletFragment.getBinding();
                    Button button = buttonBinding.deleteBtn;
                    button.setEnabled(false);
                    // Graying the tint goes with disabling, so the delete button looks inactive
                    // while the edit request is in flight.
                    button.setBackgroundTintList(ColorStateList.valueOf(ErrorMessages.colorOf(walletFragment, R.color.gray500)));

                    // First currency whose name matches the selected wallet type
                    final Iterable currencyList = walletFragment.getViewModel().getCurrency();
                    Currencies entry = null;
                    if (currencyList != null) {
                        Iterator iterator = currencyList.iterator();
                        while (iterator.hasNext()) {
                            Currencies currency = (Currencies) iterator.next();
                            String currencyName = currency.getName();
                            AutoCompleteTextView typeDropDown = (AutoCompleteTextView) walletFragment.findCachedView(R.id.walletTypeDropDown);
                            if (Objects.equals(currencyName, ErrorMessages.textOf(typeDropDown))) {
                                entry = currency;
                                break;
                            }
                        }
                    }

                    ModifyWalletBinding walletNameBinding = walletFragment.getBinding();
                    TextInputEditText walletNameField = walletNameBinding.walletNameInput;
                    final String walletName = ErrorMessages.textOf(walletNameField);

                    ModifyWalletBinding walletAddressBinding = walletFragment.getBinding();
                    TextInputEditText walletAddressField = walletAddressBinding.walletAddressInput;
                    final String address = ErrorMessages.textOf(walletAddressField);

                    // Without a matching currency the wallet type id falls back to 1.
                    final int walletType = entry != null ? entry.getId() : 1;
                    // The owner id comes from the wallet passed in the fragment's arguments, not
                    // from any input field.
                    int ownerId = walletFragment.getArgs().getWallet().getOwner_id();

                    // The wallet is built with a fixed 0.0 as its fourth argument; only name, type
                    // id, address and owner come from the form and arguments.
                    final CreateWallet wallet = new CreateWallet(walletName, walletType, address, 0.0, ownerId);
                    // This coroutine runs in the fragment's lifecycle scope, not its view scope,
                    // and gets the fragment and the built wallet.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(walletFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateWalletRoutineKt.updateWalletRoutine(walletFragment, wallet, continuation));
                } else {
                    // On failure the edit button bounces and the delete button is enabled and
                    // tinted again, undoing any lock left by an earlier click.
                    ModifyWalletBinding editBinding = walletFragment.getBinding();
                    CircularProgressButton editBtn = editBinding.editBtn;
                    ViewAnimations.bounce(editBtn);

                    ModifyWalletBinding buttonBinding = walletFragment.getBinding();
                    Button button = buttonBinding.deleteBtn;
                    button.setEnabled(true);
                    button.setBackgroundTintList(ColorStateList.valueOf(ErrorMessages.colorOf(walletFragment, R.color.withdraw_color)));
                }
                return;
            }
            case 8: {
                TransferFragment transferFragment = (TransferFragment) this.target;
                TransferFragmentLayoutBinding transferBinding = transferFragment.getBinding();
                // Fills the amount field with the full balance passed in the fragment's arguments.
                transferBinding.withdrawAmountInput.setText(transferFragment.getArgs().getBalance());
                return;
            }
            case 9: {
                WithdrawFragment withdrawFragment = (WithdrawFragment) this.target;
                WithdrawBinding withdrawBinding = withdrawFragment.getBinding();
                // Does the same as the transfer case, for the withdraw screen's amount field.
                withdrawBinding.withdrawAmountInput.setText(withdrawFragment.getArgs().getBalance());
                return;
            }
            case 10: {
                ConfirmationFragment confirmationFragment = (ConfirmationFragment) this.target;
                RegistrationViewModel viewModel = confirmationFragment.getViewModel();
                // The value returned by getEmail is what is sent to loginWithMobile.
                String mobile = confirmationFragment.getViewModel().getEmail();
                viewModel.loginWithMobile(mobile)
                        .observe(confirmationFragment.getViewLifecycleOwner(), new FragmentSignalObserver(confirmationFragment, 1));
                ConfirmationBinding binding2 = confirmationFragment.getBinding();
                Editable text2 = binding2.secondInput.getText();
                // Each of the six code fields is cleared only when its Editable is non-null, so
                // the user retypes the whole code after a resend.
                if (text2 != null) {
                    text2.clear();
                }
                ConfirmationBinding binding4 = confirmationFragment.getBinding();
                Editable text4 = binding4.fourthInput.getText();
                if (text4 != null) {
                    text4.clear();
                }
                ConfirmationBinding binding6 = confirmationFragment.getBinding();
                Editable text6 = binding6.sixthInput.getText();
                if (text6 != null) {
                    text6.clear();
                }
                ConfirmationBinding binding3 = confirmationFragment.getBinding();
                Editable text3 = binding3.thirdInput.getText();
                if (text3 != null) {
                    text3.clear();
                }
                ConfirmationBinding binding1 = confirmationFragment.getBinding();
                Editable text1 = binding1.firstInput.getText();
                if (text1 != null) {
                    text1.clear();
                }
                ConfirmationBinding binding5 = confirmationFragment.getBinding();
                Editable text5 = binding5.fifthInput.getText();
                if (text5 != null) {
                    text5.clear();
                }
                // The countdown coroutine starts after the fields are cleared and runs in the
                // fragment's lifecycle scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(confirmationFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CountDownFlowCoroutineKt.countDownFlowCoroutine(confirmationFragment, continuation));
                return;
            }
            case 11: {
                IntroFragment introFragment = (IntroFragment) this.target;
                Bundle args = new Bundle();
                // Navigates with an empty Bundle and null options and extras, so the login screen
                // receives no arguments.
                NavHostFragment.findNavController(introFragment).navigate(R.id.action_introFragment_to_loginWithEmailFragment, args, null, null);
                return;
            }
            default: {
                LoginWithEmailFragment loginFragment = (LoginWithEmailFragment) this.target;
                // Only one email error is reported, chosen in this order: empty, failing the contains
                // test with "@", shorter than 7 characters. The password is checked only after the
                // email passes all three.
                boolean isValid = true;
                TextInputEditText emailInput = (TextInputEditText) loginFragment.findCachedView(R.id.emailInput);
                // The checks use the untrimmed text, so surrounding spaces count toward the length
                // test below.
                if (ErrorMessages.textOf(emailInput).length() == 0) {
                    TextInputLayout emailInputWrapper = (TextInputLayout) loginFragment.findCachedView(R.id.emailInputWrapper);
                    emailInputWrapper.setError(loginFragment.getString(R.string.email_empty_error));
                    isValid = false;
                } else {
                    TextInputEditText emailAtInput = (TextInputEditText) loginFragment.findCachedView(R.id.emailInput);
                    if (StringsKt.contains(ErrorMessages.textOf(emailAtInput), "@", false)) {
                        TextInputEditText emailLengthInput = (TextInputEditText) loginFragment.findCachedView(R.id.emailInput);
                        if (ErrorMessages.textOf(emailLengthInput).length() >= 7) {
                            TextInputEditText passwordInput = (TextInputEditText) loginFragment.findCachedView(R.id.passwordInput);
                            // The password is only checked for being empty; no length or format
                            // rule applies.
                            if (ErrorMessages.textOf(passwordInput).length() == 0) {
                                TextInputLayout passwordInputWrapper = (TextInputLayout) loginFragment.findCachedView(R.id.passwordInputWrapper);
                                passwordInputWrapper.setError(loginFragment.getString(R.string.password_empty_error));
                                isValid = false;
                            }
                        } else {
                            TextInputLayout shortEmailWrapper = (TextInputLayout) loginFragment.findCachedView(R.id.emailInputWrapper);
                            shortEmailWrapper.setError(loginFragment.getString(R.string.invalid_email_error));
                            isValid = false;
                        }
                    } else {
                        TextInputLayout invalidEmailWrapper = (TextInputLayout) loginFragment.findCachedView(R.id.emailInputWrapper);
                        invalidEmailWrapper.setError(loginFragment.getString(R.string.invalid_email_error));
                        isValid = false;
                    }
                }
                // Any failed check bounces the button and returns before the animation starts or a
                // request is made.
                if (!isValid) {
                    LoginWithEmailBinding buttonBinding = loginFragment.binding;
                    CircularProgressButton loginBtn = buttonBinding.loginBtn;
                    ViewAnimations.bounce(loginBtn);
                    return;
                }
                CircularProgressButton loginBtn = (CircularProgressButton) loginFragment.findCachedView(R.id.loginBtn);
                // The progress animation starts before the request is sent.
                loginBtn.startAnimation();
                RegistrationViewModel viewModel = loginFragment.getViewModel();
                LoginWithEmailBinding emailBinding = loginFragment.binding;
                TextInputEditText emailField = emailBinding.emailInput;
                // The email is passed through trim before it is sent, while the password is sent
                // exactly as typed.
                final String email = StringsKt.trim((CharSequence) ErrorMessages.textOf(emailField)).toString();
                LoginWithEmailBinding passwordBinding = loginFragment.binding;
                TextInputEditText passwordField = passwordBinding.passwordInput;
                final String password = ErrorMessages.textOf(passwordField);
                viewModel.loginWithEmail(email, password)
                        .observe(loginFragment.getViewLifecycleOwner(), new ResultObserver(loginFragment, 5));
                return;
            }
        }
    }
}
