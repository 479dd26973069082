/*
 * Declares one callback that receives a WarningDialog as its argument.
 */
package app.ui.listeners;

import org.midetia.r2pool.view.dialogs.WarningDialog;

public interface WarningDialogListener {
    void onWarning(WarningDialog dialog);
}
