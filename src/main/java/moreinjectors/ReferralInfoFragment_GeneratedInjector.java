package moreinjectors;

import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralInfoFragment;

/**
 * Injects a ReferralInfoFragment; the fragment component implements it.
 */
public interface ReferralInfoFragment_GeneratedInjector {
    void injectReferralInfoFragment(ReferralInfoFragment referralInfoFragment);
}
