/*
 * Base fragment that adds Hilt injection to a view-binding fragment. It wraps the host context in
 * a fragment component context, builds the component lazily, and injects fields once on attach.
 * ensureComponentManager derives the wrapper from super.getContext(), so it is meant to run after
 * the superclass has attached. injectFragment casts this to HomeFragment, so HomeFragment is the
 * only subclass that injection can succeed for.
 */
package home.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.home.HomeFragment;

import app.util.KotlinSupport;
import androidx.viewbinding.ViewBinding;
import components.GeneratedComponentManagerOwner;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.callbacks.ActivityComponent;
import preferences.AppPreferences;
import support.HiltPreconditions;

public abstract class HiltFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerOwner {
    /**
     * volatile, so the unlocked first read in generatedComponent sees a fully constructed manager
     * that another thread published.
     */
    public volatile FragmentComponentManager componentHolder;
    /**
     * Taken from HiltPreconditions.isContextFixDisabled when the wrapper is built. It decides
     * whether getContext may build a wrapper before a base context exists.
     */
    public boolean contextInjected;
    /**
     * Context returned by getContext. It stays null until ensureComponentManager first runs, then
     * is reused.
     */
    public android.content.ContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so fields are injected only once even when both run.
     */
    public boolean injected = false;

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both values.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = HiltPreconditions.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, so null is returned unless the flag was set
        // earlier.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attaches first so that super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a component wrapper, so views inflated for this fragment see
        // the Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        boolean z = true;
        // z becomes false only when a wrapper already exists and its activity differs from the new
        // one. A first attach, with the wrapper still null, always passes.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            z = false;
        }
        HiltPreconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory and this fragment to
        // KotlinSupport.wrapDefaultViewModelFactory. ViewModels requested without an explicit
        // factory use what it returns.
        return KotlinSupport.wrapDefaultViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // The component from generatedComponent is cast to the injector type. Its settings
            // provider then fills HomeFragment.sharePreference.
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            ((HomeFragment) this).sharePreference = (AppPreferences) ((ActivityComponent) injector).singletonC.settingsProvider.get();
        }
    }
}
