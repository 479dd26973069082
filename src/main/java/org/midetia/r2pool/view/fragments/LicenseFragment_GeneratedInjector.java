package org.midetia.r2pool.view.fragments;

/**
 * Injects a LicenseFragment; the fragment component implements it.
 */
public interface LicenseFragment_GeneratedInjector {
    void injectLicenseFragment(LicenseFragment licenseFragment);
}
