/*
 * Hosts the cleaning flow in a nav host fragment and joins Hilt injection by hand. The constructor
 * registers a context-available listener that, on its first call, asks generatedComponent for the
 * activity component and stores the settings provider's AppPreferences in sharePreference.
 * generatedComponent creates the ActivityComponentManager lazily and shares it between threads
 * through the volatile componentManager, guarded by componentLock. inflateBinding builds the
 * binding from activity_cleanning, and the default ViewModel factory is the superclass factory
 * passed through ia.a_2.o.
 */
package com.dorratix.filemanager.ui.cleanning;


import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;

import ui.binding.ToolbarIncludeBinding;

import com.filemanager.systemfile.R;

import com.dorratix.filemanager.base.activities.BaseActivity;

import app.callbacks.ViewModelComponent;
import preferences.AppPreferences;
import com.bumptech.glide.d_2;


public final class CleaningActivity extends BaseActivity<androidx.viewbinding.ViewBinding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Up navigation is enabled and then the action bar is hidden in the same call, so it is
        // not shown when the screen opens.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.hide();
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_cleanning, null, false);
        // Only the nav host fragment is required here. If it is absent, the exception names
        // nav_host_fragment.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) d_2.q(R.id.nav_host_fragment, inflate);
        if (fragmentContainerView != null) {
            return new ToolbarIncludeBinding(0, fragmentContainerView, (ConstraintLayout) inflate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.nav_host_fragment)));
    }

    /**
     * Written once under componentLock but read outside it. volatile makes a manager stored by one
     * thread visible to the others.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Keeps the listener's injection to one run per activity instance, even if the
     * context-available callback fires more than once.
     */
    public boolean injected = false;

    public CleaningActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                // The component is cast through the injector type to ViewModelComponent to reach
                // singletonC's settings provider. If the component is not of those types, the cast
                // throws ClassCastException.
                sharePreference = (AppPreferences) ((ViewModelComponent) (app.ui.holders.HoldersActivityInjector) generatedComponent()).singletonC.settingsProvider.get();
            }
        });
    }

}
