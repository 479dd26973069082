package app.di.fragments;

import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.CreateWalletFragment;

/**
 * Injects a CreateWalletFragment; the fragment component implements it.
 */
public interface CreateWalletFragmentComponent {
    void inject(CreateWalletFragment fragment);
}
