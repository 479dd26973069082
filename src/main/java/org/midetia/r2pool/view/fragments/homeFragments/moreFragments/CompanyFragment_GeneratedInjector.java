package org.midetia.r2pool.view.fragments.homeFragments.moreFragments;

/**
 * Injects a CompanyFragment; the fragment component implements it.
 */
public interface CompanyFragment_GeneratedInjector {
    void injectCompanyFragment(CompanyFragment companyFragment);
}
