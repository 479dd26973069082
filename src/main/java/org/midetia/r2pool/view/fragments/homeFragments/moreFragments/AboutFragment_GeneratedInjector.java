package org.midetia.r2pool.view.fragments.homeFragments.moreFragments;

/**
 * Injects a AboutFragment; the fragment component implements it.
 */
public interface AboutFragment_GeneratedInjector {
    void injectAboutFragment(AboutFragment aboutFragment);
}
