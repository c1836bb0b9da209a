package app.sytalix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.sytalix.BinFragment;

import binding.Binding;
import components.GeneratedComponentManagerOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import di.MyApplicationInfo;
import preconditions.HiltPreconditions;
import preferences.AppPreferences;
import util.RuntimeHelpers;

public abstract class HiltBaseFragment<VB extends Binding> extends BaseFragment<VB> implements GeneratedComponentManagerOwner {
    public ViewComponentManager.FragmentContextWrapper componentManager;

    // Whether getContext() may return the wrapper before the fragment is attached
    public boolean hasComponentContext;

    // This is set to volatile and double lock checked for when there are multiple threads accessing the Fragment.
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so repeated attach calls inject once; if fetching
     * throws, injection is not retried.
     */
    public boolean injectionDone = false;

    /**
     * Builds the wrapper only once; later calls keep the first wrapper and its flag.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new ViewComponentManager.FragmentContextWrapper(context, this);
            hasComponentContext = HiltPreconditions.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injectionDone) {
            injectionDone = true;
            // The component must be both a BinFragmentInjector and a MyApplicationInfo, and this
            // must be a BinFragment, or the casts throw.
            BinFragmentInjector injector = (BinFragmentInjector) generatedComponent();
            ((BinFragment) this).sharePreference = (AppPreferences) ((MyApplicationInfo) injector).component.appPreferencesProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context this returns null unless the flag is set; the flag exists only
        // once a wrapper does, so that earlier wrapper is returned.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            // Double-checked locking: the volatile field lets other threads see only a fully built
            // manager, created once.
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
        // Views inflated through this inflater get a context that wraps the fragment's.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // The kept wrapper must belong to this same activity; reattaching to another one fails
        // here.
        HiltPreconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models from the default provider go through the helper's factory.
        return RuntimeHelpers.viewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
