/*
 * Supplies dependency-injection plumbing for ListAppFragment. On attach it wraps the host context
 * in a FragmentComponentManager wrapper and builds the component manager on first use, then sets
 * sharePreference once from the settings provider reached through that component. getContext and
 * the layout inflater expose the wrapped context, and the default ViewModel factory goes through
 * DefaultViewModelFactories. Here initComponentManager is private, but it is called in the same
 * order, before injection, on both attach paths.
 */
package app.manager.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.callbacks.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import preferences.AppPreferences;

public abstract class ListAppBaseFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Wraps the host context. It is built once from super.getContext() and kept for later
     * attaches.
     */
    public android.content.ContextWrapper componentManager;

    /**
     * When true, getContext still returns the wrapper after the fragment's own context has gone.
     */
    public boolean contextInjected;

    /**
     * volatile is needed for the unlocked first check in generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Stops sharePreference from being set twice, since both onAttach overloads call
     * injectIfNeeded.
     */
    public boolean injected = false;

    private void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Requires this fragment to be a ListAppFragment and the component to implement
            // ListAppEntryPoint and ActivityComponent; otherwise a cast fails.
            ListAppEntryPoint entryPoint = ((ListAppEntryPoint) generatedComponent());
            ((ListAppFragment) this).sharePreference = (AppPreferences) ((ActivityComponent)entryPoint).singletonC.settingsProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // null is returned only when detached with the flag off.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override // components.GeneratedComponentManagerOwner
    public final Object generatedComponent() {
        // Double-checked locking builds one FragmentComponentManager even under concurrent first
        // calls.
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
        // Inflated views get the wrapped, component-aware context through the cloned inflater.
        return onGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper crashProposedActivity = componentManager;

        // A second attach must come from the activity already recorded in the wrapper, or this
        // check throws.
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
