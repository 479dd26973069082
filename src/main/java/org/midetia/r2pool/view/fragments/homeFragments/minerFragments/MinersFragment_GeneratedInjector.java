package org.midetia.r2pool.view.fragments.homeFragments.minerFragments;

/**
 * Injects a MinersFragment; the fragment component implements it.
 */
public interface MinersFragment_GeneratedInjector {
    void injectMinersFragment(MinersFragment minersFragment);
}
