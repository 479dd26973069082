package org.midetia.r2pool.view.fragments.homeFragments.moreFragments;

/**
 * Injects a FingerprintFragment; the fragment component implements it.
 */
public interface FingerprintFragment_GeneratedInjector {
    void injectFingerprintFragment(FingerprintFragment fingerprintFragment);
}
