/*
 * Declares a single callback through which an implementer receives the MainActivity instance.
 */
package app.ui.listeners;

import org.midetia.r2pool.view.MainActivity;

public interface ActivityCallback {

    void attach(MainActivity mainActivity);

}
