/*
 * Declares one callback that receives a ReferralCodeDescriptionDialog as its argument.
 */
package app.ui.listeners;

import org.midetia.r2pool.view.dialogs.ReferralCodeDescriptionDialog;

public interface ReferralCodeDescriptionListener {
    void onReferralCodeDescription(ReferralCodeDescriptionDialog dialog);
}
