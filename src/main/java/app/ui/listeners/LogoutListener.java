/*
 * Declares one callback that receives a LogoutDialog as its argument.
 */
package app.ui.listeners;

import org.midetia.r2pool.view.dialogs.LogoutDialog;

public interface LogoutListener {
    void onLogout(LogoutDialog dialog);
}
