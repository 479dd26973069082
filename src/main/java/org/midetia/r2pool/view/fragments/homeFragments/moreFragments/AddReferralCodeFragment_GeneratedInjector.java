package org.midetia.r2pool.view.fragments.homeFragments.moreFragments;

/**
 * Injects a AddReferralCodeFragment; the fragment component implements it.
 */
public interface AddReferralCodeFragment_GeneratedInjector {
    void injectAddReferralCodeFragment(AddReferralCodeFragment addReferralCodeFragment);
}
