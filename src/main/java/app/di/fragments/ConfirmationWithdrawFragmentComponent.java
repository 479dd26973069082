package app.di.fragments;

import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ConfirmationWithdrawFragment;

/**
 * Injects a ConfirmationWithdrawFragment; the fragment component implements it.
 */
public interface ConfirmationWithdrawFragmentComponent {
    void inject(ConfirmationWithdrawFragment fragment);
}
