/*
 * Connects the withdraw fragment to Hilt. On attach, a wrapped context is built once from the
 * host, and then the WithdrawFragment subclass is injected through the fragment component exactly
 * once. The component manager is created lazily behind componentLock and reused for every later
 * request. The wrapped context is what getContext returns and what the layout inflater uses, while
 * view models go through Hilt's factory.
 */
package org.midetia.r2pool.view.fragments.homeFragments.walletFragments;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.fragments.WithdrawFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import org.midetia.r2pool.core.BaseFragment;

/**
 * WithdrawFragment Dagger-Hilt Class
 */
public abstract class Hilt_WithdrawFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so that the unlocked first check in generatedComponent sees a fully
     * constructed manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A retained fragment reattached to a new activity would fail here, because the cached
        // wrapper still resolves to the earlier activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // Dagger
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager hands back the component for this fragment, and the caller casts it to
        // WithdrawFragmentComponent.
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the flag read on attach disables the fix. In that case
        // the wrapper built on first attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Marking injection done before the call keeps a nested or repeated attach from injecting
        // the same object twice.
        if (!injected) {
            injected = true;
            ((WithdrawFragmentComponent) generatedComponent()).inject((WithdrawFragment) this);
        }
    }
}
