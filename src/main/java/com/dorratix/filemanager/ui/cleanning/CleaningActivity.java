package com.dorratix.filemanager.ui.cleanning;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;

import ui.binding.ToolbarIncludeBinding;

import com.bumptech.glide.d_2;
import com.filemanager.systemfile.R;

import com.dorratix.filemanager.base.activities.BaseActivity;

import components.GeneratedComponentManagerOwner;

import listeners.CleaningContextListener;

/**
 * Hosts the cleaning navigation fragment and owns a lazily built component manager.
 */
public final class CleaningActivity extends BaseActivity implements GeneratedComponentManagerOwner {

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia.a_2.o(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.m(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.n();
        }
    }

    @Override
    public final f2.a_2 inflateBinding() {
        // Only nav_host_fragment is required here. If it is absent, the exception names its
        // resource.
        View inflate = getLayoutInflater().inflate(R.layout.activity_cleanning, null, false);
        FragmentContainerView fragmentContainerView = (FragmentContainerView) d_2.q(R.id.nav_host_fragment, inflate);
        if (fragmentContainerView != null) {
            return new ToolbarIncludeBinding(0, fragmentContainerView, (ConstraintLayout) inflate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.nav_host_fragment)));
    }

    /**
     * volatile lets the unlocked null check in generatedComponent see a fully built manager, never
     * a partly constructed one.
     */
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentLock = new Object();

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return this.componentManager.k();
    }

    public boolean injected = false;

    public CleaningActivity() {
        // The listener is registered in the constructor so that it is in place when the context
        // first becomes available, ahead of the rest of onCreate.
        addOnContextAvailableListener(new CleaningContextListener(this));
    }

}
