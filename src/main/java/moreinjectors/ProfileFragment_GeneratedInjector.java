package moreinjectors;

import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ProfileFragment;

/**
 * Injects a ProfileFragment; the fragment component implements it.
 */
public interface ProfileFragment_GeneratedInjector {
    void injectProfileFragment(ProfileFragment profileFragment);
}
