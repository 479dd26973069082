package app.di.fragments;

import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WithdrawFragment;

/**
 * Injects a WithdrawFragment; the fragment component implements it.
 */
public interface WithdrawFragmentComponent {
    void inject(WithdrawFragment fragment);
}
