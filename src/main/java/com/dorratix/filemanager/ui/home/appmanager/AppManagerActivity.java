/*
 * Hosts the app-manager screen in a nav host fragment, and on back returns through
 * ActivityUtilsKt.finishToMain. Hilt injection is wired by hand. The constructor's
 * context-available listener fills sharePreference once from the activity component.
 * generatedComponent gets that component from an ActivityComponentManager created lazily under
 * componentLock. inflateBinding requires nav_host_fragment in activity_app_manager and builds a
 * MultiRootBinding around the root layout.
 */
package com.dorratix.filemanager.ui.home.appmanager;


import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;

import ui.binding.MultiRootBinding;

import com.filemanager.systemfile.R;

import com.dorratix.filemanager.base.activities.BaseActivity;

import app.callbacks.ViewModelComponent;
import preferences.AppPreferences;

import app.utils.ActivityUtilsKt;
import com.bumptech.glide.d_2;

public final class AppManagerActivity extends BaseActivity<androidx.viewbinding.ViewBinding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_app_manager, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) d_2.q(R.id.nav_host_fragment, inflate);
        if (fragmentContainerView != null) {
            // The root ConstraintLayout is passed as both of the first two arguments, followed by
            // the container and 0.
            return new MultiRootBinding(constraintLayout, constraintLayout, fragmentContainerView, 0);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.nav_host_fragment)));
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first. finishToMain is then called with this activity as
        // both arguments.
        super.onBackPressed();
        ActivityUtilsKt.finishToMain(this, this);
    }

    /**
     * volatile, so a manager stored inside the lock is seen by threads that check it outside the
     * lock.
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
     * Set on the first context-available callback, so injection runs at most once per instance.
     */
    public boolean injected = false;

    public AppManagerActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                // The casts to AppManagerActivityInjector and ViewModelComponent throw
                // ClassCastException if the component is not of those types.
                sharePreference = (AppPreferences) ((ViewModelComponent) (app.manager.ui.AppManagerActivityInjector) generatedComponent()).singletonC.settingsProvider.get();
            }
        });
    }

}
