/*
 * Base application class that builds the app's dependency component and injects the app once at
 * start-up. componentManager builds an AppComponent from the application context when the
 * component is first requested. generatedComponent hands out that same component, and onCreate
 * injects R2PoolApp through it.
 */
package org.midetia.r2pool.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppComponent;
import app.di.SingletonComponentBase;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * R2PoolApp Dagger-Hilt Class: holds the app's component (app.di.AppComponent), which Hilt's
 * managers reach through the application context.
 */
public abstract class Hilt_R2PoolApp extends Application implements GeneratedComponentManagerHolder {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(Hilt_R2PoolApp.this), null);
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so a subclass whose onCreate calls super first
        // already has its fields set.
        hiltInternalInject();
        super.onCreate();
    }

    public void hiltInternalInject() {
        // The flag makes every later call a no-op, so the app is injected at most once.
        if (!injected) {
            injected = true;
            ((SingletonComponentBase) generatedComponent()).injectApp((R2PoolApp) this);
        }
    }
}
