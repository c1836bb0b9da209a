package app.sytalix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.sytalix.BinListFileFragment;

import binding.Binding;
import components.GeneratedComponentManagerOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import di.MyApplicationInfo;
import preconditions.HiltPreconditions;
import preferences.AppPreferences;
import util.RuntimeHelpers;

public abstract class HiltBinListFileFragment<VB extends Binding> extends BaseFragment<VB> implements GeneratedComponentManagerOwner {
    public ViewComponentManager.FragmentContextWrapper componentManager;

    // Whether getContext() may return the wrapper before the fragment is attached
    public boolean hasComponentContext;

    // This is set to volatile and double lock checked for when there are multiple threads accessing the Fragment.
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so both attach overloads inject once; a failed fetch is
     * not retried.
     */
    public boolean injectionDone = false;

    /**
     * Creates the wrapper once; the flag is computed only at that moment.
     */
    private void initComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new ViewComponentManager.FragmentContextWrapper(context, this);
            hasComponentContext = HiltPreconditions.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injectionDone) {
            injectionDone = true;
            // The component must also be a MyApplicationInfo, and this must be a
            // BinListFileFragment, or the casts throw.
            BinListFileFragmentInjector injector = (BinListFileFragmentInjector) generatedComponent();
            ((BinListFileFragment) this).sharePreference = (AppPreferences) ((MyApplicationInfo) injector).component.appPreferencesProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and no flag this returns null; with the flag, the previously
        // created wrapper comes back.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            // The lock plus volatile read keeps concurrent callers from building two managers.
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
        // The clone carries a wrapper around the inflater's context, so inflated views reach this
        // fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // A wrapper kept from an earlier attach must point to the same activity, or the check
        // throws.
        HiltPreconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so default-provided view models pass through the helper.
        return RuntimeHelpers.viewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
