package org.midetia.r2pool.view.dialogs;

/**
 * Injects a ReferralCodeDescriptionDialog; the fragment component implements it.
 */
public interface ReferralCodeDescriptionDialog_GeneratedInjector {
    void injectReferralCodeDescriptionDialog(ReferralCodeDescriptionDialog referralCodeDescriptionDialog);
}
