/*
 * Base for PlayListFragment with the same manual Hilt-style setup as the audio fragment base.
 * onAttach builds the context wrapper, then injects sharePreference once from the lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater both hand out wrapped contexts.
 * Attaching to a second, different activity is rejected.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.playeraudio.PlayListFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.callbacks.ActivityComponent;
import preferences.AppPreferences;

public abstract class HiltPlayListFragmentBase<VB extends ViewBinding> extends BaseFragment<VB>
    implements GeneratedComponentManager<Object> {
  // Context wrapper returned from getContext() and used to clone the layout inflater.
  public android.content.ContextWrapper componentManager;

  // Whether getContext() returns the wrapper even when the fragment has no context yet.
  public boolean disableGetContextFix;

  /**
   * Built on first use by generatedComponent. The field is volatile so the unlocked null check
   * sees a complete object.
   */
  public volatile FragmentComponentManager generatedComponent;

  /**
   * The lock for that first build, created in the constructor so every call shares it.
   */
  public final Object componentLock;

  // This is set to true after the fragment is injected.
  public boolean injected;

  public HiltPlayListFragmentBase() {
    componentLock = new Object();
    injected = false;
  }

  /**
   * Only the first call creates the wrapper and reads the flag. If it runs before attach, it wraps
   * whatever super.getContext() returned at that moment.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * One-shot because both onAttach overloads call it. The cast requires the subclass to be
   * PlayListFragment.
   */
  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // Generated Component
      ActivityComponent test = (ActivityComponent) generatedComponent();
      ((PlayListFragment) this).sharePreference =
          (AppPreferences) test.singletonC.settingsProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Without a base context this returns null, unless the fix flag is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    // The second null check inside the lock keeps two threads that both saw null from building two
    // managers.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a wrapper around the inflater's context, so views inflated by this
    // fragment get the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = componentManager;
    // The check passes on first attach (no wrapper yet) or when the wrapper belongs to this same
    // activity.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentManager();
    injectFragment();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
