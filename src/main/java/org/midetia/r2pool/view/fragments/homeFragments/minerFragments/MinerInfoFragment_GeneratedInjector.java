package org.midetia.r2pool.view.fragments.homeFragments.minerFragments;

/**
 * Injects a MinerInfoFragment; the fragment component implements it.
 */
public interface MinerInfoFragment_GeneratedInjector {
    void injectMinerInfoFragment(MinerInfoFragment minerInfoFragment);
}
