/*
 * Connects a storage fragment to Hilt dependency injection by hand. On attach,
 * ensureComponentManager wraps the base context in a Hilt context wrapper, which getContext then
 * returns and onGetLayoutInflater uses for inflated views. generatedComponent lazily builds the
 * fragment component manager under componentLock, and injectIfNeeded reads the app preferences
 * from that component into sharePreference. Both onAttach overloads create the wrapper before
 * injecting, and the default ViewModel factory is replaced with Hilt's fragment factory.
 */
package app.explorer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseStorageFragment;
import com.dorratix.filemanager.base.viewmodel.BaseStorageViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import preferences.AppPreferences;

import app.callbacks.ActivityComponent;

public abstract class HiltBaseStorageFragment<VB extends ViewBinding, VM extends BaseStorageViewModel>
        extends BaseStorageFragment<VB, VM>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked null test in generatedComponent sees a fully built manager on
     * other threads without taking the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public android.content.ContextWrapper componentManager;
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach, with the flag unset, there is no base context to wrap, so null is
        // returned instead of building a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into the Hilt wrapper makes views inflated by this fragment see the
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentManager() {
        // Created once; later calls keep the first wrapper, which is why onAttach(Activity) checks
        // that a new activity matches it.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the preferences into the storage fragment (explorer or favorites) only once.
    public final void injectIfNeeded() {
        if (!injected) {
            // Set before injecting so a second onAttach call, from either overload, skips the
            // work.
            injected = true;
            ExplorerFragmentInjector injector = (ExplorerFragmentInjector) generatedComponent();
            // The component is cast to its concrete type to reach the singleton preferences.
            AppPreferences appPreferences = (AppPreferences) ((ActivityComponent) injector).singletonC.settingsProvider.get();
            this.sharePreference = appPreferences;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach has no wrapper yet and passes; a later attach passes only if the
        // wrapper's activity is the same one, otherwise checkState throws with the message below.
        boolean hasAttachedContext = componentManager == null
                || FragmentComponentManager.findActivity(componentManager) == activity;
        dagger.hilt.internal.Preconditions.checkState(
                hasAttachedContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
