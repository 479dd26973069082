package app.ui.listeners2;

import app.checks.ErrorMessages;
import app.checks.Preconditions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.fragments.CreateTransferRoutine;

import app.navigation.ActionOnlyNavDirections;

import app.buttons.ButtonState;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

import lang.Unit;

import app.extensions.FragmentKt;

import org.midetia.domain.model.withdraw.TransferBody;
import org.midetia.r2pool.R;
import org.midetia.r2pool.view.dialogs.LogoutDialog;
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralFragment;
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralInfoFragment;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment;
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment;

import app.view.ViewAnimations;

import app.databinding.ConfirmationBinding;
import app.databinding.TransferBinding;

/**
 * One click listener for several screens. $r8$classId picks the branch, and f$0 must be the
 * matching fragment type, or the cast throws ClassCastException.
 */
public final /* synthetic */ class ClickHandler implements View.OnClickListener {

    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ClickHandler(Fragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                // Views are cleared before onLogout runs. Any exception from either step is
                // printed and swallowed, so the click then does nothing more.
                LogoutDialog logoutDialog = (LogoutDialog) this.f$0;
                try {
                    logoutDialog.clearViews();
                    Function0<Unit> function0 = logoutDialog.onLogout;
                    function0.invoke();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ReferralFragment referralFragment = ((ReferralFragment) this.f$0);
                ErrorMessages.navigate(FragmentKt.findNavController(referralFragment), new ActionOnlyNavDirections(R.id.action_referralFragment_to_addReferralCodeFragment));
                return;
            case 2:
                ReferralInfoFragment referralInfoFragment = (ReferralInfoFragment) this.f$0;
                // Navigates with an empty Bundle, so the destination gets no arguments.
                FragmentKt.findNavController(referralInfoFragment).m(R.id.action_referralInfoFragment_to_referralFragment, new Bundle(), null, null);
                return;
            case 3:
                TransferFragment transferFragment = (TransferFragment) this.f$0;
                TextInputEditText textInputEditText = (TextInputEditText) transferFragment.findCachedViewById(R.id.withdrawAmountInput);
                // The amount is validated before anything is sent. A rejected amount only bounces
                // the button.
                if (transferFragment.validateAmount(ErrorMessages.getText(textInputEditText), true)) {
                    TransferBinding transferBinding = transferFragment.binding;
                    // Each binding read fails fast with NullPointerException if binding is null.
                    Objects.requireNonNull(transferBinding);
                    // The button is set to COMPLETED before the transfer coroutine is launched.
                    transferBinding.proceedBtn.k(ButtonState.COMPLETED);
                    int coinId = transferFragment.getCoinInfo().coinId;
                    int walletId = transferFragment.getCoinInfo().walletId;
                    TransferBinding transferBinding2 = transferFragment.binding;
                    Objects.requireNonNull(transferBinding2);
                    TextInputEditText mobileInput = transferBinding2.transferMobileInput;
                    String text = ErrorMessages.getText(mobileInput);
                    TransferBinding transferBinding3 = transferFragment.binding;
                    Objects.requireNonNull(transferBinding3);
                    TextInputEditText amountInput = transferBinding3.withdrawAmountInput;
                    // TransferBody takes coinId, walletId, the mobile text and the amount text
                    // parsed as a double. The coroutine is tied to the fragment's lifecycle scope.
                    FragmentKt.launch$default(Preconditions.getLifecycleScope(transferFragment), null, 0, new CreateTransferRoutine(transferFragment, new TransferBody(coinId, walletId, text, Double.parseDouble(ErrorMessages.getText(amountInput))), null), 3, null);
                    return;
                }
                TransferBinding transferBinding4 = transferFragment.binding;
                Objects.requireNonNull(transferBinding4);
                CircularProgressButton circularProgressButton = transferBinding4.proceedBtn;
                ViewAnimations.bounce(circularProgressButton);
                return;
            default:
                // Every $r8$classId other than 0 to 3 lands here, so f$0 must be a
                // ConfirmationFragment.
                ConfirmationFragment confirmationFragment = (ConfirmationFragment) this.f$0;
                // the confirmation code has six characters
                if (confirmationFragment.getCode().length() == 6) {
                    // callApis runs before the button is marked COMPLETED. A code of any other
                    // length only bounces the button.
                    confirmationFragment.callApis();
                    ConfirmationBinding confirmationBinding = confirmationFragment.viewModelDelegate;
                    Objects.requireNonNull(confirmationBinding);
                    confirmationBinding.verifyBtn.k(ButtonState.COMPLETED);
                    return;
                }
                ConfirmationBinding confirmationBinding2 = confirmationFragment.viewModelDelegate;
                Objects.requireNonNull(confirmationBinding2);
                CircularProgressButton circularProgressButton2 = confirmationBinding2.verifyBtn;
                ViewAnimations.bounce(circularProgressButton2);
                return;
        }
    }
}
