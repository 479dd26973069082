package org.midetia.r2pool.view.fragments;

/**
 * Injects a SplashFragment; the fragment component implements it.
 */
public interface SplashFragment_GeneratedInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
