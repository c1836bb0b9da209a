/*
 * Connects a list fragment to Hilt. Its context, inflater and default ViewModel factory are
 * wrapped so lookups reach its component. On attach, ensureComponentManager builds the wrapper and
 * then injectFragment copies the preferences from the activity component.
 */
package category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dorratix.filemanager.base.fragment.BaseFragment;

import app.callbacks.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import filemanager.ui.adapter.FileListFragmentInjector;
import preferences.AppPreferences;

/**
 * Hilt base of the category tab list (FileListFragment): gives it its preferences on attach.
 */
public abstract class BaseListFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentHolder;
    public boolean contextInjected;
    public android.content.ContextWrapper componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The flag records whether Hilt's getContext fix is disabled; when it is, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the fragment is detached and the fix is on, this returns null as a plain fragment
        // would, rather than wrapping a missing context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: because componentHolder is volatile, a thread that sees it set
        // sees a fully built manager, and the lock stops two threads from each creating one.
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
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a Hilt wrapper lets views inflated for this fragment find its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // Attaching again to a different activity fails here, since the wrapper and injected
        // fields still belong to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created for this fragment are built through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectFragment() {
        // Both onAttach overloads can run for one attach, so the flag keeps injection to one pass.
        if (!this.injected) {
            this.injected = true;
            FileListFragmentInjector injector = (FileListFragmentInjector) generatedComponent();
            // sharePreference is inherited from BaseFragment. The casts expect the component to be
            // ActivityComponent, and the value is read from its singleton settings provider.
            this.sharePreference = (AppPreferences) ((ActivityComponent) injector).singletonC.settingsProvider.get();
        }
    }
}
