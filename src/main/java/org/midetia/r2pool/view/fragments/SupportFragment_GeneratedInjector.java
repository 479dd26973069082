package org.midetia.r2pool.view.fragments;

/**
 * Injects a SupportFragment; the fragment component implements it.
 */
public interface SupportFragment_GeneratedInjector {
    void injectSupportFragment(SupportFragment supportFragment);
}
