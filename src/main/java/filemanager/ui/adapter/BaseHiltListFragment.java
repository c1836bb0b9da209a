/*
 * Does the same attach-time setup as the select-file base, but for the list fragment. The onAttach
 * overloads wrap the host context once and then inject once. The component comes from a lazily
 * built FragmentComponentManager, and the settings value is stored into
 * SelectFileListFragment.sharePreference. Context and inflater lookups return wrapped contexts,
 * and the view-model factory is passed through ia.a_2.r together with the default one.
 */
package filemanager.ui.adapter;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.selectfile.SelectFileListFragment;

import components.GeneratedComponentManagerOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.i_2;
import preferences.AppPreferences;
import support.HiltPreconditions;

public abstract class BaseHiltListFragment<VB extends ViewBinding>
extends BaseFragment<VB> implements GeneratedComponentManagerOwner {
  public i_2 hiltContextWrapper;
  /**
   * When true, getContext still answers with the wrapper after super.getContext() turns null.
   */
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Guards against a second injection when both attach overloads run.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    HiltPreconditions.checkState(
        hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  /**
   * Private here, so subclasses cannot build the wrapper themselves and only attach or getContext
   * triggers it.
   */
  private void initContext() {
    if (hiltContextWrapper == null) {
      hiltContextWrapper = new i_2(super.getContext(), this);
      contextReady = HiltPreconditions.isContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      // The cast on the following line requires that the concrete instance is a
      // SelectFileListFragment.
      FileListDetailFragmentInjector injector = (FileListDetailFragmentInjector) generatedComponent();
      ((SelectFileListFragment)(this)).sharePreference = (AppPreferences) ((app.callbacks.ActivityComponent)injector).singletonC.settingsProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only before any attach, or after detach when contextReady is false.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return hiltContextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new i_2(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created at most once per fragment, and every later generatedComponent call reuses it.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ia.a_2.r(this, super.getDefaultViewModelProviderFactory());
  }
}
