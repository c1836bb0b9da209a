/*
 * Attaches a dependency-injection component to a select-file fragment and routes the fragment's
 * context through a wrapper. Each onAttach overload first builds the context wrapper once with
 * initContext and then injects once with injectFragment. Injection lazily creates a
 * FragmentComponentManager, takes its component and copies the settings provider's value into the
 * fragment's sharePreference field. getContext and onGetLayoutInflater then hand out wrapped
 * contexts, so views inflated by this fragment see the wrapper. The cast in injectFragment means
 * the concrete instance must be a SelectFileFragment.
 */
package filemanager.ui.adapter;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.selectfile.SelectFileFragment;

import components.GeneratedComponentManagerOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.i_2;
import preferences.AppPreferences;
import selectfile.ui.SelectFileFragmentInjector;
import support.HiltPreconditions;

public abstract class BaseHiltFragment<VB extends ViewBinding>
extends BaseFragment<VB> implements GeneratedComponentManagerOwner {
  public i_2 hiltContextWrapper;
  /**
   * Taken from HiltPreconditions.isContextFixDisabled when the wrapper is built; while true,
   * getContext keeps returning the wrapper even after the host context is gone.
   */
  public boolean contextReady;
  /**
   * Volatile so that a manager published under componentLock is seen by threads that read it
   * without taking the lock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Both onAttach overloads call injectFragment, so this flag keeps injection to a single run per
   * instance.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, a later attach is allowed only if it targets the same activity the
    // wrapper was built on; otherwise checkState fails with the retained-fragment message.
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

  public final void initContext() {
    // Only the first call builds the wrapper, and later attaches reuse it, which is what the
    // activity check in onAttach(Activity) compares against.
    if (hiltContextWrapper == null) {
      hiltContextWrapper = new i_2(super.getContext(), this);
      contextReady = HiltPreconditions.isContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      injected = true;
      SelectFileFragmentInjector injector = (SelectFileFragmentInjector) generatedComponent();
      ((SelectFileFragment)(this)).sharePreference = (AppPreferences) ((app.callbacks.ActivityComponent)injector).singletonC.settingsProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // contextReady is set only together with the wrapper, so when this check passes with no host
    // context, initContext finds the wrapper already built and does not wrap a null context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return hiltContextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater around a fresh wrapper, so inflated views get the wrapped
    // context rather than the plain host one.
    return inflater.cloneInContext(new i_2(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once a manager exists, and the inner
    // test stops two racing threads from each creating one.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ia.a_2.r(this, super.getDefaultViewModelProviderFactory());
  }
}
