package org.midetia.r2pool.view.dialogs;

/**
 * Injects a SelectLanguageDialog; the fragment component implements it.
 */
public interface SelectLanguageDialog_GeneratedInjector {
    void injectSelectLanguageDialog(SelectLanguageDialog selectLanguageDialog);
}
