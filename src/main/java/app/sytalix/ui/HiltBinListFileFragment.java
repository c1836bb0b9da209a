/*
 * Supplies Hilt injection for a view-binding bin list fragment. When it attaches, it builds a
 * fragment-scoped context wrapper once. It then injects a single time, taking AppPreferences from
 * the settings provider of the generated component and writing it to the BinListFileFragment's
 * sharePreference field. The context, layout inflater and default ViewModel factory it exposes all
 * route through Hilt, and its component manager is made lazily under a lock.
 */
package app.sytalix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.sytalix.BinListFileFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.callbacks.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import preferences.AppPreferences;

public abstract class HiltBinListFileFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper componentManager;

    // Whether getContext() may return the wrapper before the fragment is attached
    public boolean hasComponentContext;

    // This is set to volatile and double lock checked for when there are multiple threads accessing the Fragment.
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the casts, so a second onAttach call, or a cast that threw, never repeats
     * injection.
     */
    public boolean injectionDone = false;

    /**
     * Only the first call builds the wrapper and reads the flag; every later call returns at once.
     */
    private void initComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injectionDone) {
            injectionDone = true;
            // The component must also be an ActivityComponent, and this must be a
            // BinListFileFragment, or the casts throw.
            BinDetailFragmentInjector injector = (BinDetailFragmentInjector) generatedComponent();
            ((BinListFileFragment) this).sharePreference = (AppPreferences) ((ActivityComponent) injector).singletonC.settingsProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while unattached, unless the fix flag captured together with the wrapper is
        // true.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: threads skip the lock once a manager exists, and the inner test
        // keeps racing threads from creating two managers.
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
        // Views inflated by the fragment get a context wrapper bound to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentManager = this.componentManager;
        // Rejects attaching to a second, different activity once a wrapper exists for the first.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the standard one for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
