package app.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util.RuntimeHelpers;
import bindings.LayoutBinding;
import checks.HiltPreconditions;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import component.GeneratedComponentManagerOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import di.FragmentComponentImpl;
import prefs.SharePreference;

/**
 * Base for PlayAudioFragment. It builds the Hilt context wrapper lazily and injects
 * sharePreference once, when the fragment is attached.
 */
public abstract class HiltAudioFragmentBase<VB extends LayoutBinding> extends BaseFragment<VB>
    implements GeneratedComponentManagerOwner {
  public ViewComponentManager.FragmentContextWrapper componentManager;
  public boolean disableGetContextFix;
  public volatile FragmentComponentManager generatedComponent;
  public final Object componentLock;
  public boolean injected;


  public HiltAudioFragmentBase() {
    componentLock = new Object();
    injected = false;
  }

  /**
   * The wrapper is built only once and keeps the first base context. This is why
   * onAttach(Activity) rejects a later attach to a different activity.
   */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
        disableGetContextFix = HiltPreconditions.isGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // Both onAttach overloads call this, and the flag stops a second injection. The cast means any
    // subclass other than PlayAudioFragment throws ClassCastException here.
    if (!injected) {
      injected = true;
      // Generated Component
      MyApplicationInfo test = (MyApplicationInfo) generatedComponentManager();
      ((PlayAudioFragment) this).sharePreference =
          (SharePreference) ((FragmentComponentImpl) test).singletonComponent.sharePreferenceProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // With no attached context and the fix enabled, this returns null instead of building a
    // wrapper around a null base.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponentManager() {
    // Double-checked locking. The field is volatile, so the unlocked read never sees a half-built
    // manager.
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
    // The inflater is cloned with a wrapper tied to this fragment, so views inflated through it
    // get that wrapper as their context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ViewComponentManager.FragmentContextWrapper wrapper = componentManager;
    // A retained fragment re-attached to another activity would keep the old wrapper. This check
    // throws instead.
    HiltPreconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureComponentManager();

    injectFragment();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return RuntimeHelpers.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
