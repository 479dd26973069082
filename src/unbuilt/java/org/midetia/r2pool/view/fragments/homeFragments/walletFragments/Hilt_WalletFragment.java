package org.midetia.r2pool.view.fragments.homeFragments.walletFragments;

import app.checks.e1_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.fragments.WalletFragmentComponent;

import o7.b_2;

import m7.a_2;

import org.midetia.r2pool.core.BaseFragment;

/**
 * WalletFragment Dagger-Hilt Class
 */
public abstract class Hilt_WalletFragment extends BaseFragment implements b_2 {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        e1_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override // Dagger
    public final Object f() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Double-checked: the lock is taken only while no manager exists, and the
                    // recheck inside keeps a single instance. Volatile makes it visible to later
                    // unlocked reads.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            // Detached with the flag false gives null. Otherwise the cached or new wrapper is
            // returned.
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Created once from the first base context. The flag is derived from that context at
            // the same moment.
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = k7.a_2.a(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Set ahead of injection, so repeated attach callbacks inject this instance only once.
            injected = true;
            ((WalletFragmentComponent) f()).inject((WalletFragment) this);
        }
    }
}
