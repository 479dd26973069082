/*
 * Routes a view click to one of nine handlers, chosen by the action code fixed at construction,
 * and each handler casts the stored target to the one screen type it expects. Handlers navigate
 * (support chat, edit profile, wallet creation), report a fingerprint dialog's checkbox state or
 * run a warning dialog's accept callback, validate and submit an edited profile through the user
 * view model, share a referral code through a chooser, start a wallet-deletion coroutine, or copy
 * the current wallet address into the withdraw screen. The dispatcher keeps no state beyond the
 * action and the target. A target of the wrong type for its code fails with a ClassCastException
 * only when the click happens.
 */
package app.ui.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.midetia.r2pool.databinding.ProfileBinding;
import app.checks.ErrorMessages;
import org.midetia.r2pool.databinding.EditProfileBinding;
import org.midetia.r2pool.databinding.UserFingerprintDialogLayoutBinding;
import org.midetia.r2pool.databinding.ModifyWalletBinding;
import org.midetia.r2pool.databinding.ReferralBinding;
import org.midetia.r2pool.databinding.WithdrawBinding;
import app.di.fragments.DeleteWalletCoroutineKt;
import app.view.ViewAnimations;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.midetia.domain.model.register.UpdateUser;
import org.midetia.r2pool.R;
import org.midetia.r2pool.view.MainActivity;
import org.midetia.r2pool.view.dialogs.InitFingerprintDialog;
import org.midetia.r2pool.view.dialogs.WarningDialog;
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.EditProfileFragment;
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ProfileFragment;
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralFragment;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WalletFragment;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment;
import org.midetia.r2pool.viewModels.UserViewModel;

/* One click listener shared by several screens; action selects which screen's handler runs. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 7 pick a handler each, and any other value reaches the withdraw handler under
     * default.
     */
    public final int action;
    /**
     * Cast only inside onClick, so a mismatch with action goes unnoticed until the first click.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case ends in a return, so no handler falls through into the next.
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // A null target throws here, before any handler work is done.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The catch also absorbs the uninitialized-property exception raised when
                // navController is null, so a missing controller shows the chat error message
                // instead of crashing the click.
                try {
                    NavController navController = mainActivity.navController;
                    if (navController != null) {
                        // Navigates with no arguments, options or extras.
                        navController.navigate(R.id.supportFragment, null, null, null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                } catch (Exception unused) {
                    ErrorMessages.showMessage(mainActivity, "Some errors with loading chats");
                    return;
                }
            case 1:
                InitFingerprintDialog initFingerprintDialog = (InitFingerprintDialog) this.target;
                Intrinsics.checkNotNullParameter(initFingerprintDialog, "this$0");
                // With no result callback set, the click does nothing and the dialog stays open.
                if (initFingerprintDialog.getOnResult() != null) {
                    UserFingerprintDialogLayoutBinding fingerprintBinding = initFingerprintDialog.getFingerprintBinding();
                    Intrinsics.checkNotNull(fingerprintBinding);
                    // A ticked checkbox reports true and an unticked one reports false, and in
                    // both cases the dialog is dismissed afterwards.
                    if (fingerprintBinding.checkBox.isChecked()) {
                        Function1<Boolean, Unit> function1 = initFingerprintDialog.getOnResult();
                        if (function1 != null) {
                            function1.invoke(Boolean.TRUE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("onNotNow");
                            throw null;
                        }
                    } else {
                        Function1<Boolean, Unit> function12 = initFingerprintDialog.getOnResult();
                        if (function12 != null) {
                            function12.invoke(Boolean.FALSE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("onNotNow");
                            throw null;
                        }
                    }
                    initFingerprintDialog.dismiss();
                    return;
                }
                return;
            case 2:
                WarningDialog warningDialog = (WarningDialog) this.target;
                Intrinsics.checkNotNullParameter(warningDialog, "this$0");
                // Any exception from the accept callback, including the one raised when it was
                // never set, is printed and swallowed, and this handler does not dismiss the
                // dialog.
                try {
                    Function0<Unit> function0 = warningDialog.getOnAcceptCallback();
                    if (function0 != null) {
                        function0.invoke();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("onAcceptListener");
                        throw null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                EditProfileBinding editProfileBinding = editProfileFragment.binding;
                Intrinsics.checkNotNull(editProfileBinding);
                TextInputEditText textInputEditText = editProfileBinding.editProfileEmail;
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.editProfileEmail");
                boolean valid = false;
                if (!StringsKt.contains(ErrorMessages.textOf(textInputEditText), "@", false)) {
                    EditProfileBinding editProfileBinding2 = editProfileFragment.binding;
                    Intrinsics.checkNotNull(editProfileBinding2);
                    editProfileBinding2.editEmailInputWrapper.setError(editProfileFragment.getString(R.string.invalid_email_error));
                } else {
                    EditProfileBinding editProfileBinding3 = editProfileFragment.binding;
                    Intrinsics.checkNotNull(editProfileBinding3);
                    TextInputEditText textInputEditText2 = editProfileBinding3.editProfileEmail;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText2, "binding.editProfileEmail");
                    if (ErrorMessages.textOf(textInputEditText2).length() < 5) {
                        EditProfileBinding editProfileBinding4 = editProfileFragment.binding;
                        Intrinsics.checkNotNull(editProfileBinding4);
                        editProfileBinding4.editEmailInputWrapper.setError(editProfileFragment.getString(R.string.invalid_email_error));
                    } else {
                        EditProfileBinding editProfileBinding5 = editProfileFragment.binding;
                        Intrinsics.checkNotNull(editProfileBinding5);
                        // The password match is checked only after the email has passed both
                        // tests.
                        TextInputEditText textInputEditText3 = editProfileBinding5.passwordInput;
                        Intrinsics.checkNotNullExpressionValue(textInputEditText3, "binding.passwordInput");
                        String text = ErrorMessages.textOf(textInputEditText3);
                        // The verify field is looked up through the fragment's view cache. On a
                        // miss it falls back to findViewById on the root view and stores any hit,
                        // so later clicks reuse it. If the view cannot be found, the not-null
                        // check below throws.
                        Map<Integer, View> map = editProfileFragment.viewCache;
                        Integer valueOf = Integer.valueOf((int) R.id.verifyPasswordInput);
                        View cachedView = map.get(valueOf);
                        if (cachedView == null) {
                            View view2 = editProfileFragment.getView();
                            if (view2 != null) {
                                cachedView = view2.findViewById(R.id.verifyPasswordInput);
                                if (cachedView != null) {
                                    map.put(valueOf, cachedView);
                                }
                            }
                        }
                        TextInputEditText textInputEditText4 = (TextInputEditText) cachedView;
                        Intrinsics.checkNotNullExpressionValue(textInputEditText4, "verifyPasswordInput");
                        // The texts are compared for exact equality, so two empty fields count as
                        // a match.
                        if (Intrinsics.areEqual(text, ErrorMessages.textOf(textInputEditText4))) {
                            valid = true;
                        } else {
                            EditProfileBinding editProfileBinding6 = editProfileFragment.binding;
                            Intrinsics.checkNotNull(editProfileBinding6);
                            editProfileBinding6.verifyPasswordWrapper.setError(editProfileFragment.getString(R.string.verify_password_warpper));
                        }
                    }
                }
                // Only a fully valid form starts the button's progress animation and submits the
                // update. Any failed check skips to the bounce at the end.
                if (valid) {
                    EditProfileBinding editProfileBinding7 = editProfileFragment.binding;
                    Intrinsics.checkNotNull(editProfileBinding7);
                    editProfileBinding7.editSubmitBtn.startAnimation();
                    EditProfileBinding editProfileBinding8 = editProfileFragment.binding;
                    Intrinsics.checkNotNull(editProfileBinding8);
                    TextInputEditText textInputEditText5 = editProfileBinding8.editProfileEmail;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText5, "binding.editProfileEmail");
                    if (ErrorMessages.textOf(textInputEditText5).length() == 0) {
                        boolean nameEmpty = true;
                        EditProfileBinding editProfileBinding9 = editProfileFragment.binding;
                        Intrinsics.checkNotNull(editProfileBinding9);
                        TextInputEditText textInputEditText6 = editProfileBinding9.nameInput;
                        Intrinsics.checkNotNullExpressionValue(textInputEditText6, "binding.nameInput");
                        if (ErrorMessages.textOf(textInputEditText6).length() != 0) {
                            nameEmpty = false;
                        }
                        if (nameEmpty) {
                            NavHostFragment.findNavController(editProfileFragment).navigateUp();
                            return;
                        }
                    }
                    EditProfileBinding editProfileBinding10 = editProfileFragment.binding;
                    Intrinsics.checkNotNull(editProfileBinding10);
                    TextInputEditText textInputEditText7 = editProfileBinding10.nameInput;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText7, "binding.nameInput");
                    String text2 = ErrorMessages.textOf(textInputEditText7);
                    EditProfileBinding editProfileBinding11 = editProfileFragment.binding;
                    Intrinsics.checkNotNull(editProfileBinding11);
                    TextInputEditText textInputEditText8 = editProfileBinding11.passwordInput;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText8, "binding.passwordInput");
                    String text3 = ErrorMessages.textOf(textInputEditText8);
                    EditProfileBinding editProfileBinding12 = editProfileFragment.binding;
                    Intrinsics.checkNotNull(editProfileBinding12);
                    TextInputEditText textInputEditText9 = editProfileBinding12.editProfileEmail;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText9, "binding.editProfileEmail");
                    // The arguments go in this order: password, name, email, then null in the
                    // fourth slot, which the profile handler fills with the mobile text. The
                    // resulting LiveData is observed with the fragment's view lifecycle owner, so
                    // observation ends with the view, and a ResultObserver built with code 2
                    // receives the outcome.
                    UpdateUser updateUser2 = new UpdateUser(text3, text2, ErrorMessages.textOf(textInputEditText9), null);
                    ((UserViewModel) editProfileFragment.userViewModel.getValue()).updateUser(updateUser2).observe(editProfileFragment.getViewLifecycleOwner(), new ResultObserver(editProfileFragment, 2));
                    return;
                }
                EditProfileBinding editProfileBinding13 = editProfileFragment.binding;
                Intrinsics.checkNotNull(editProfileBinding13);
                CircularProgressButton circularProgressButton = editProfileBinding13.editSubmitBtn;
                Intrinsics.checkNotNullExpressionValue(circularProgressButton, "binding.editSubmitBtn");
                // Bounces the submit button to signal that validation failed.
                ViewAnimations.bounce(circularProgressButton);
                return;
            case 4:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                ProfileBinding profileBinding = profileFragment.binding;
                Intrinsics.checkNotNull(profileBinding);
                // Prefills an update body from the texts shown on the profile screen. The mobile
                // text goes into the fourth UpdateUser slot and the password slot is left empty.
                String name = ((TextView) profileBinding.fullName).getText().toString();
                ProfileBinding profileBinding2 = profileFragment.binding;
                Intrinsics.checkNotNull(profileBinding2);
                String address = ((TextView) profileBinding2.mobile).getText().toString();
                ProfileBinding profileBinding3 = profileFragment.binding;
                Intrinsics.checkNotNull(profileBinding3);
                UpdateUser updateUser3 = new UpdateUser("", name, ((TextView) profileBinding3.email).getText().toString(), address);
                NavController findNavController = NavHostFragment.findNavController(profileFragment);
                Bundle bundle = new Bundle();
                // Parcelable is tried before Serializable as the form of the navigation argument.
                // A class that implements neither throws here on every click.
                if (Parcelable.class.isAssignableFrom(UpdateUser.class)) {
                    bundle.putParcelable("updateBody", updateUser3);
                } else if (Serializable.class.isAssignableFrom(UpdateUser.class)) {
                    bundle.putSerializable("updateBody", (Serializable) (Object) updateUser3);
                } else {
                    throw new UnsupportedOperationException(UpdateUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // The edit-profile destination reads the body from the bundle under the key
                // "updateBody".
                findNavController.navigate(R.id.action_profileFragment_to_editProfileFragment, bundle, null, null);
                return;
            case 5:
                ReferralFragment referralFragment = (ReferralFragment) this.target;
                Intrinsics.checkNotNullParameter(referralFragment, "this$0");
                // Builds a plain-text SEND intent whose text is the share_code_text string,
                // formatted with the shown referral code as its single argument. The intent is
                // then wrapped in a chooser with no title.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                String string = referralFragment.getString(R.string.share_code_text);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.share_code_text)");
                ReferralBinding referralBinding = referralFragment.getBinding();
                Intrinsics.checkNotNull(referralBinding);
                String format = String.format(string, Arrays.copyOf(new Object[]{referralBinding.referralCode.getText().toString()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                intent.putExtra("android.intent.extra.TEXT", format);
                intent.setType("text/plain");
                Intent createChooser = Intent.createChooser(intent, null);
                Context host = referralFragment.getContext();
                // A detached fragment has no context, so the share fails with
                // IllegalStateException and no chooser is started.
                if (host == null) {
                    throw new IllegalStateException("Fragment " + referralFragment + " not attached to Activity");
                }
                Context context = host;
                ContextCompat.startActivity(context, createChooser, null);
                return;
            case 6:
                ModifyWalletFragment modifyWalletFragment = (ModifyWalletFragment) this.target;
                Intrinsics.checkNotNullParameter(modifyWalletFragment, "this$0");
                ModifyWalletBinding modifyWalletBinding = modifyWalletFragment.getBinding();
                Intrinsics.checkNotNull(modifyWalletBinding);
                // Starts the delete button's progress animation, then launches the deletion
                // coroutine in the fragment's lifecycle scope, which cancels it when that
                // lifecycle is destroyed. launch returns at once, so disableButton runs before the
                // deletion finishes.
                modifyWalletBinding.deleteBtn.startAnimation();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(modifyWalletFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteWalletCoroutineKt.deleteWalletCoroutine(modifyWalletFragment, continuation));
                modifyWalletFragment.disableButton();
                return;
            case 7:
                WalletFragment walletFragment = (WalletFragment) this.target;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                // Navigates to wallet creation with an empty argument bundle.
                Bundle bundle2 = new Bundle();
                NavHostFragment.findNavController(walletFragment).navigate(R.id.action_wallet_to_createWalletFragment, bundle2, null, null);
                return;
            // Fills the wallet info view with the selected wallet's address.
            default:
                WithdrawFragment withdrawFragment = (WithdrawFragment) this.target;
                Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
                WithdrawBinding withdrawBinding = withdrawFragment.getBinding();
                Intrinsics.checkNotNull(withdrawBinding);
                // The wallet is read from the view model at click time, so the text shows
                // whichever wallet is current then.
                withdrawBinding.walletInfoText.setText(withdrawFragment.getViewModel().getWallet().getAddress());
                return;
        }
    }

    /**
     * The target comes first and the action code second. For example, new
     * ClickDispatcher(walletFragment, 7) opens wallet creation when clicked.
     */
    public ClickDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
