/*
 * Declares one callback that receives a SelectLanguageDialog as its argument.
 */
package app.ui.listeners;

import org.midetia.r2pool.view.dialogs.SelectLanguageDialog;

public interface SelectLanguageListener {
    void onSelectLanguage(SelectLanguageDialog dialog);
}
