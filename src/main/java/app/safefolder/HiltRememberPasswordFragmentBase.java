/*
 * Hilt-style base for RememberPasswordFragment. Attaching creates a component context around the
 * fragment's own context, builds a FragmentComponentManager lazily and, a single time, fills
 * sharePreference from the activity component's settings provider. getContext and the cloned
 * layout inflater both expose the wrapped context, so lookups and inflated views go through the
 * component. Only the onAttach overloads inject, while getContext may create the wrapper itself.
 */
package app.safefolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ActivityComponent;
import preferences.AppPreferences;

import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.home.safefolder.RememberPasswordFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class HiltRememberPasswordFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	public android.content.ContextWrapper componentContext;
	/**
	 * If this stays false, getContext yields null while the fragment lacks a base context, even
	 * when componentContext is already set.
	 */
	public boolean disableGetContextFix;
	/**
	 * Volatile because generatedComponent reads it outside the lock in its double-checked
	 * creation.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLockObject = new Object();

	/**
	 * Whether the component has been injected.
	 */
	public boolean injected = false;

	public final void ensureComponentManager() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final void injectIfNeeded() {
		if (!injected) {
			// Marked first, so an exception during the lookup leaves injection skipped on later
			// attaches.
			injected = true;
			RememberPasswordEntryPoint entryPoint = (RememberPasswordEntryPoint) generatedComponent();
			((RememberPasswordFragment) this).sharePreference = (AppPreferences) ((ActivityComponent) entryPoint).singletonC.settingsProvider.get();
		}
	}

	@Override
	public final Context getContext() {
		// For example, once detached super.getContext() is null: the fix returns null here, and
		// with the fix disabled the stale wrapper comes back.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		ensureComponentManager();
		return componentContext;
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLockObject) {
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
		ensureComponentManager();
		injectIfNeeded();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		android.content.ContextWrapper componentContext = this.componentContext;
		// Fails when an existing wrapper's activity differs from the newly attached one, as
		// happens when a fragment is kept while its activity is recreated.
		dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		injectIfNeeded();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ia.a_2.r(this, super.getDefaultViewModelProviderFactory());
	}
}
