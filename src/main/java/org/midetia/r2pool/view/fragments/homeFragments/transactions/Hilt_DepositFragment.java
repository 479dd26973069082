/*
 * Adds Dagger Hilt injection to DepositFragment on top of BaseFragment. On attach, the host
 * context is wrapped and the subclass is injected once through a lazily built fragment component.
 * getContext, the layout inflater and the default view model factory all route through that same
 * component. The subclass must really be DepositFragment for the cast in inject to succeed.
 */
package org.midetia.r2pool.view.fragments.homeFragments.transactions;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import transactioninjectors.DepositFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A fragment that inherits from {@link org.midetia.r2pool.core.BaseFragment}.
 *
 * <p>{@link DepositFragment} should extend from this fragment.
 */
public abstract class Hilt_DepositFragment extends org.midetia.r2pool.core.BaseFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Null before the first attach; afterwards it is reused rather than rebuilt.
   */
  public ContextWrapper contextWrapper;

  public boolean disableContextWrapper;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If a wrapper already exists, its activity must match the one attaching, so a reused fragment
    // cannot keep a wrapper for an old activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // Either overload alone, or both in one attach, leaves the same state, because
    // ensureContextWrapper and inject each act only once.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null only while the host context is null and the flag is false. After detach with
    // the flag true, the stale wrapper comes back.
    if(super.getContext() == null && !disableContextWrapper) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Marked done before the call, so reentrant or repeated attaches skip injection even if this
      // one throws.
      injected = true;
      ((DepositFragment_GeneratedInjector) generatedComponent()).injectDepositFragment((DepositFragment) this);
    }
  }
}
