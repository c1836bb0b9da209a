/*
 * Sets up Hilt injection for a fragment. It creates a FragmentComponentManager lazily and wraps
 * the fragment's context and inflater in a component context. Both onAttach overloads run
 * initComponentContext and then injectFragment, which writes the app preferences from the
 * singleton component into the fragment. Because that step casts this object to CleanFragment, the
 * class only works as that fragment's base. View models come from Hilt's fragment factory, which
 * wraps the default factory.
 */
package app.ui.holders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.clean.CleanFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.callbacks.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import preferences.AppPreferences;

public abstract class HiltFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper componentContext;
    /**
     * Set from the get-context-fix flag. When true, getContext keeps building and returning the
     * wrapper even after super.getContext() has become null.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards injectFragment so the preference field is written once, even when both onAttach
     * overloads call it.
     */
    public boolean injectedFlag = false;

    public final void initComponentContext() {
        // Built once; later calls keep the first wrapper until the fields are reset.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the CleanFragment dependencies only once.
    public final void injectFragment() {
        if (!injectedFlag) {
            injectedFlag = true;
            HoldersFragmentInjector injector = (HoldersFragmentInjector) generatedComponent();
            ((CleanFragment) this).sharePreference = (AppPreferences) ((ActivityComponent) injector).singletonC.settingsProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and the fix flag is off; in every other
        // case the wrapper is built on demand and returned.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the field is volatile, so a manager created under the lock is
        // seen by other threads, and at most one manager is ever created.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    // Wraps the inflater so inflated views see the fragment's component context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper context = this.componentContext;
        // Fails when the fragment is attached again to an activity other than the one its saved
        // wrapper was built from.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
