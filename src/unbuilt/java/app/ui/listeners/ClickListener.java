/*
 * One click listener handles two screens, chosen by $r8$classId, with f$0 holding the fragment or
 * dialog and f$1 holding an extra object. Case 0 selects the "fa" language in a
 * SelectLanguageDialog: it animates the check icons and writes the code into the LanguageOption
 * held in f$1. Every other id confirms a Withdraw on ConfirmationWithdrawFragment by launching
 * RevertWithdrawCoroutine with that withdraw's id.
 */
package app.ui.listeners;

import app.checks.Preconditions;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.di.fragments.RevertWithdrawCoroutine;

import app.buttons.ButtonState;

import java.util.Objects;

import app.extensions.FragmentKt;

import org.midetia.domain.model.withdraw.Withdraw;
import org.midetia.r2pool.R;
import org.midetia.r2pool.view.dialogs.SelectLanguageDialog;
import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment;

import app.databinding.ConfirmationWithdrawBinding;

import app.locale.LanguageOption;

import app.view.ViewAnimations;

public final /* synthetic */ class ClickListener implements View.OnClickListener {

    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    /**
     * Its type depends on the branch, either a LanguageOption or a Withdraw, and it is cast
     * without checking.
     */
    public final /* synthetic */ Object f$1;

    public /* synthetic */ ClickListener(Fragment fragment, Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
        this.f$1 = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                SelectLanguageDialog selectLanguageDialog = (SelectLanguageDialog) this.f$0;
                LanguageOption languageOption = (LanguageOption) this.f$1;
                ImageView imageView = (ImageView) selectLanguageDialog.findCachedDialogView(R.id.faCheckIcon);
                // A visibility of 0 is View.VISIBLE, so the spin plays only when the fa icon is
                // not already shown, and repeated clicks do not re-animate it.
                if (!(imageView.getVisibility() == 0)) {
                    ImageView imageView2 = (ImageView) selectLanguageDialog.findCachedDialogView(R.id.faCheckIcon);
                    ViewAnimations.spin(imageView2, 100L);
                }
                ImageView imageView3 = (ImageView) selectLanguageDialog.findCachedDialogView(R.id.ukCheckIcon);
                // The uk icon fades out unconditionally, so only one check mark stays visible.
                ViewAnimations.fadeOutDefault$default(imageView3, 0L, 1);
                // This only records the choice. Persisting it and notifying listeners happen in
                // case 0 of ItemClickListener, which reads a LanguageOption's code field.
                languageOption.code = "fa";
                return;
            default:
                ConfirmationWithdrawFragment confirmationWithdrawFragment = (ConfirmationWithdrawFragment) this.f$0;
                Withdraw withdraw = (Withdraw) this.f$1;
                ConfirmationWithdrawBinding binding = confirmationWithdrawFragment.binding;
                Objects.requireNonNull(binding);
                // The confirm button is marked COMPLETED before the coroutine launches, so its
                // state changes even if the revert later fails.
                binding.confirmBtn.k(ButtonState.COMPLETED);
                FragmentKt.launch$default(Preconditions.getLifecycleScope(confirmationWithdrawFragment), null, 0, new RevertWithdrawCoroutine(confirmationWithdrawFragment, withdraw.getId(), null), 3, null);
                return;
        }
    }
}
