package app.di.fragments;

import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.ModifyWalletFragment;

/**
 * Injects a ModifyWalletFragment; the fragment component implements it.
 */
public interface ModifyWalletFragmentComponent {
    void inject(ModifyWalletFragment fragment);
}
