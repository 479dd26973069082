package org.midetia.r2pool.view.dialogs;

/**
 * Injects a WarningDialog; the fragment component implements it.
 */
public interface WarningDialog_GeneratedInjector {
    void injectWarningDialog(WarningDialog warningDialog);
}
