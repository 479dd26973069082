/*
 * Base for the main activity that lets Hilt create and hold the activity's component and supplies
 * Hilt's view-model factory. It also offers a per-id view cache and a connectivity check.
 * componentManager() creates the manager once, on first use, and generatedComponent() always goes
 * through it, so the component exists as soon as anything asks for it. Subclasses supply inject().
 */
package app.di;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.HashMap;

/**
 * MainActivity Dagger-Hilt Class: the activity's component manager and view-model factory. The
 * subclass registers inject() to run when a context is available.
 */
public abstract class ActivityHost extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so that a thread reading it outside the lock sees the manager fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public final HashMap<Integer, View> viewCache = new HashMap<>();

    /**
     * Told when the network state the activity shows changes.
     */
    public interface NetworkStatusListener {
        void showNetworkStatus();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public abstract void inject();

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the activity's own factory, so @HiltViewModel classes are created by Hilt and any
        // other view model falls back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The view with this id, looked up once and then kept.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        // A missing view is not stored, so a later call looks it up again. Entries are never
        // removed, so a cached view outlives a replaced content view.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetwork() gives null and the capabilities come back
        // null, which the next line counts as not connected.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // The INTERNET capability means the network is meant to reach the internet; it does not
        // mean that access has been validated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
