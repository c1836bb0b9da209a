/*
 * Gives the image preview fragment a Hilt-aware context and injects its preferences. Attaching
 * wraps the host context once, which fixes contextChecked. It then injects a single time, reading
 * the preferences from the component that generatedComponent builds lazily. getContext and the
 * layout inflater both hand out that wrapper, so views and callers resolve through the fragment's
 * component. View models come from the Hilt factory layered over the default one.
 */
package filemanager.preview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratix.filemanager.ui.previewimage.PreviewImageFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import preferences.AppPreferences;
import app.callbacks.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Hilt base of the image preview: wraps its context, builds its component on first request and
 * runs injection once, when it is attached. The preview has no separate data step.
 */
public abstract class BaseFragment<VB extends ViewBinding>
        extends com.dorratix.filemanager.base.fragment.BaseFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Wrapper around the host context; it is created on first attach and reused afterwards.
     */
    public android.content.ContextWrapper componentManager;

    /**
     * Set when the get-context fix is disabled; in that case getContext keeps returning the
     * wrapper after detach instead of null.
     */
    public boolean contextChecked;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The injected flag makes this run once, even though both onAttach overloads call it. The cast
     * means any subclass other than PreviewImageFragment fails with ClassCastException.
     */
    public final void injectFragment() {
        if (!injected) {
            injected = true;
            ActivityComponent activityComponent = (ActivityComponent) generatedComponent();
            ((PreviewImageFragment) this).sharePreference =
                    (AppPreferences) activityComponent.singletonC.settingsProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the wrapper would be built around a null context, so null is
        // returned instead.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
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
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context that wraps the inflater's own, so they can reach this
        // fragment's component.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity would keep a component built for the old
        // one, so that case fails fast.
        Preconditions.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created while plain ones still
        // work.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void initData() {
    }
}
