/*
 * Forwards the context-available event to the activity's inject(); BaseActivity's constructor
 * registers this callback so that injection happens once a context exists.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class LifecycleCallback implements OnContextAvailableListener {
    public final BaseActivity target;

    public LifecycleCallback(BaseActivity baseActivity) {
        this.target = baseActivity;
    }

    @Override // OnContextAvailableListener
    public void onContextAvailable(Context context) {
        this.target.inject();
    }
}
