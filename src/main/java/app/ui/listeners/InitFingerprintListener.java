/*
 * Declares one callback that receives an InitFingerprintDialog as its argument.
 */
package app.ui.listeners;

import org.midetia.r2pool.view.dialogs.InitFingerprintDialog;

public interface InitFingerprintListener {
    void onInitFingerprint(InitFingerprintDialog dialog);
}
