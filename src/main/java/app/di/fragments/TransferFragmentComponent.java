package app.di.fragments;

import org.midetia.r2pool.view.fragments.homeFragments.walletFragments.TransferFragment;

/**
 * Injects a TransferFragment; the fragment component implements it.
 */
public interface TransferFragmentComponent {
    void inject(TransferFragment fragment);
}
