package org.midetia.r2pool.view.dialogs;

/**
 * Injects a LogoutDialog; the fragment component implements it.
 */
public interface LogoutDialog_GeneratedInjector {
    void injectLogoutDialog(LogoutDialog logoutDialog);
}
