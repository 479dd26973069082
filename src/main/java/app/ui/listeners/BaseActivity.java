/*
 * Makes sure the activity's injection runs once: the constructor registers a callback that calls
 * inject() when a context becomes available, and the injected flag blocks any repeat call.
 */
package app.ui.listeners;

import app.di.ActivityHost;

import org.midetia.r2pool.view.MainActivity;

public abstract class BaseActivity extends ActivityHost {
    public boolean injected = false;

    /**
     * Registers the injection callback through addOnContextAvailableListener() from the constructor.
     */
    public BaseActivity() {
        addOnContextAvailableListener(new LifecycleCallback(this));
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ActivityCallback) generatedComponent()).attach((MainActivity) this);
        }
    }
}
