package moreinjectors;

import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.ReferralFragment;

/**
 * Injects a ReferralFragment; the fragment component implements it.
 */
public interface ReferralFragment_GeneratedInjector {
    void injectReferralFragment(ReferralFragment referralFragment);
}
