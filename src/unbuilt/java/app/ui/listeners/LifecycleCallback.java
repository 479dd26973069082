package app.ui.listeners;

import android.content.Context;

public class LifecycleCallback implements b.b_2 {
    public final BaseActivity target;

    public LifecycleCallback(BaseActivity baseActivity) {
        this.target = baseActivity;
    }

    /**
     * The context is not used. The activity's inject() skips every call after the first.
     */
    @Override // b.b_2
    public void a(Context context) {
        this.target.inject();
    }
}
