package org.midetia.r2pool.view.dialogs;

/**
 * Injects a InitFingerprintDialog; the fragment component implements it.
 */
public interface InitFingerprintDialog_GeneratedInjector {
    void injectInitFingerprintDialog(InitFingerprintDialog initFingerprintDialog);
}
