package org.midetia.r2pool.view.fragments.loginFragments;

/**
 * Injects a LoginWithEmailFragment; the fragment component implements it.
 */
public interface LoginWithEmailFragment_GeneratedInjector {
    void injectLoginWithEmailFragment(LoginWithEmailFragment loginWithEmailFragment);
}
