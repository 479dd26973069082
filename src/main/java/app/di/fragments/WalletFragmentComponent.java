package app.di.fragments;

import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.WalletFragment;

/**
 * Injects a WalletFragment; the fragment component implements it.
 */
public interface WalletFragmentComponent {
    void inject(WalletFragment fragment);
}
