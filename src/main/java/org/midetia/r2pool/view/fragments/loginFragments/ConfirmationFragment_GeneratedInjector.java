package org.midetia.r2pool.view.fragments.loginFragments;

/**
 * Injects a ConfirmationFragment; the fragment component implements it.
 */
public interface ConfirmationFragment_GeneratedInjector {
    void injectConfirmationFragment(ConfirmationFragment confirmationFragment);
}
