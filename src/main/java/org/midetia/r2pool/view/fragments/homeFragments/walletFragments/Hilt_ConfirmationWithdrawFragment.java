/*
 * Injects dependencies into the confirmation-withdraw fragment, which sits on top of BaseFragment.
 * Each attach callback first wraps the host context once and then injects the concrete subclass a
 * single time. The injection goes through a component obtained from a FragmentComponentManager
 * that is built lazily. getContext and layout inflation both hand out the same wrapped context, so
 * views created from this fragment can reach its component. View models come from Hilt's default
 * factory layered over the base one. The wrapper must exist before inject runs, and both attach
 * callbacks create it first.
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

import app.di.fragments.ConfirmationWithdrawFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import org.midetia.r2pool.core.BaseFragment;

/**
 * ConfirmationWithdrawFragment Dagger-Hilt Class
 */
public abstract class Hilt_ConfirmationWithdrawFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent() sees a fully built manager once
     * another thread has published it.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the first creation of componentManager; once it is set, readers skip the lock
     * entirely.
     */
    public final Object componentLock = new Object();

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The first attach passes because componentContext is still null. A later attach to a
        // different activity throws IllegalStateException, because initializeComponentContext
        // would keep the old wrapper rather than rebuild it.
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
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before the first attach, disableGetContextFix is still false, so this returns null
        // instead of wrapping a missing context. Once the flag has been read as true, the cached
        // wrapper keeps being returned even after detach.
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
        if (!injected) {
            // The flag is set before injecting, so a second attach callback does nothing. The cast
            // needs the runtime object to be a ConfirmationWithdrawFragment, or it throws
            // ClassCastException.
            injected = true;
            ((ConfirmationWithdrawFragmentComponent) generatedComponent()).inject((ConfirmationWithdrawFragment) this);
        }
    }
}
