/*
 * Gives a view-binding fragment Hilt injection through a FragmentComponentManager. On attach it
 * wraps the host context once. It then injects once, fetching the generated component and storing
 * AppPreferences from its settings provider into the BinFragment's sharePreference field.
 * getContext, the layout inflater and the default ViewModel factory hand out Hilt-aware versions,
 * so views and view models the fragment creates use its component.
 */
package app.sytalix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.sytalix.BinFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.callbacks.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import preferences.AppPreferences;

public abstract class HiltBaseFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper componentManager;

    // Whether getContext() may return the wrapper before the fragment is attached
    public boolean hasComponentContext;

    // This is set to volatile and double lock checked for when there are multiple threads accessing the Fragment.
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the casts run, so inject() does its work at most once per instance, though both
     * onAttach overloads call it.
     */
    public boolean injectionDone = false;

    /**
     * Wraps the base context only on the first call; later calls keep that wrapper and the flag
     * read alongside it.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injectionDone) {
            injectionDone = true;
            // The component must be both a BinFragmentInjector and an ActivityComponent, and this
            // must be a BinFragment, or the casts throw.
            BinFragmentInjector injector = (BinFragmentInjector) generatedComponent();
            ((BinFragment) this).sharePreference = (AppPreferences) ((ActivityComponent) injector).singletonC.settingsProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and null is returned unless the fix flag read
        // with the wrapper was true.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once the manager exists. The second test, inside the
        // lock, stops two threads that both saw null from each creating a manager.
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
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a context wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        // Fails when the fragment was already wrapped for a different activity, that is, when an
        // attached instance is reused by a new host.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the standard factory so view models can be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
