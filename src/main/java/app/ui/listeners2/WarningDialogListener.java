package app.ui.listeners2;

import org.midetia.r2pool.view.dialogs.WarningDialog;

/**
 * Callback receiving the WarningDialog the event came from.
 */
public interface WarningDialogListener {
    void onWarning(WarningDialog dialog);
}
