package org.midetia.r2pool.view.fragments.homeFragments.moreFragments;

/**
 * Injects a EditProfileFragment; the fragment component implements it.
 */
public interface EditProfileFragment_GeneratedInjector {
    void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
