/*
 * Base for PlayAudioFragment that does Hilt-style setup by hand. onAttach first builds a context
 * wrapper, then injects sharePreference once from the generated component. getContext returns that
 * wrapper, and onGetLayoutInflater clones the inflater with a wrapper so inflated views see the
 * component context. The component manager is created lazily under a lock and shared by every
 * caller.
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
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.callbacks.ActivityComponent;
import preferences.AppPreferences;

/**
 * Only usable with PlayAudioFragment as the subclass, because injectFragment casts this to it.
 */
public abstract class HiltAudioFragmentBase<VB extends ViewBinding> extends BaseFragment<VB>
    implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper componentManager;
  public boolean disableGetContextFix;
  public volatile FragmentComponentManager generatedComponent;
  public final Object componentLock;
  public boolean injected;


  public HiltAudioFragmentBase() {
    componentLock = new Object();
    injected = false;
  }

  /**
   * Runs its body only once. Later calls keep the first wrapper and the first value of
   * disableGetContextFix.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The flag makes injection happen once even though both onAttach overloads call this. The cast
   * fails with ClassCastException for any subclass other than PlayAudioFragment.
   */
  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // Generated Component
      ActivityComponent test = (ActivityComponent) generatedComponent();
      ((PlayAudioFragment) this).sharePreference =
          (AppPreferences) test.singletonC.settingsProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while the fragment has no base context, unless the fix is disabled, in which
    // case the wrapper is built and returned anyway.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets a second thread see a fully built manager
    // without taking the lock, and the inner check stops two threads from each creating one.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    android.content.ContextWrapper wrapper = componentManager;
    // Fails if a wrapper already exists for a different activity, so a fragment reattached to a
    // new activity cannot keep the old wrapper.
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
