/*
 * Supplies dependency-injection plumbing for AppManagerFragment. On attach it wraps the host
 * context in a FragmentComponentManager wrapper and builds the component manager on first use,
 * then sets sharePreference once from the settings provider reached through that component.
 * getContext and the layout inflater both expose the wrapped context, and the default ViewModel
 * factory goes through DefaultViewModelFactories. initComponentManager has to run while
 * super.getContext() is non-null, which is why both onAttach overloads call it before injecting.
 */
package app.manager.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.home.appmanager.AppManagerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.callbacks.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import preferences.AppPreferences;

public abstract class AppManagerBaseFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Wraps the host context. It is created once and then reused, so a later attach keeps the
     * first wrapper.
     */
    public android.content.ContextWrapper componentManager;

    /**
     * Holds the FragmentGetContextFix flag result. When true, getContext keeps returning the
     * wrapper even after super.getContext() has become null.
     */
    public boolean contextInjected;

    /**
     * volatile lets the unlocked null check in generatedComponent see a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Guards injectIfNeeded, so the two onAttach paths and any repeat attach set sharePreference
     * only once.
     */
    public boolean injected = false;

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The casts assume this instance is an AppManagerFragment and that the component is
            // both an AppManagerEntryPoint and an ActivityComponent; if any of these fails, a
            // ClassCastException is thrown here.
            AppManagerEntryPoint entryPoint = ((AppManagerEntryPoint) generatedComponent());
            ((AppManagerFragment) this).sharePreference = (AppPreferences) ((ActivityComponent)entryPoint).singletonC.settingsProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached with the flag off. Otherwise the wrapper is returned,
        // and it is built on first request.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override // components.GeneratedComponentManagerOwner
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller takes the lock and builds the manager, and
        // later calls skip the lock.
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
        initComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapped context gives views inflated by this fragment the
        // component-aware context instead of the plain host one.
        return onGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper crashProposedActivity = componentManager;

        // Passes on the first attach (no wrapper yet) or when the wrapper's activity is this same
        // activity. Re-attaching to a different activity fails here.
        Preconditions.checkState(
                crashProposedActivity == null
                        || FragmentComponentManager.findActivity(crashProposedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentManager();
        injectIfNeeded();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
