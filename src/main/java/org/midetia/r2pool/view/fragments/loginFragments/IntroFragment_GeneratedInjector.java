package org.midetia.r2pool.view.fragments.loginFragments;

/**
 * Injects a IntroFragment; the fragment component implements it.
 */
public interface IntroFragment_GeneratedInjector {
    void injectIntroFragment(IntroFragment introFragment);
}
