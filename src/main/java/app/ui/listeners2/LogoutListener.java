package app.ui.listeners2;

import org.midetia.r2pool.view.dialogs.LogoutDialog;

/**
 * Callback receiving the LogoutDialog the event came from.
 */
public interface LogoutListener {
    void onLogout(LogoutDialog dialog);
}
