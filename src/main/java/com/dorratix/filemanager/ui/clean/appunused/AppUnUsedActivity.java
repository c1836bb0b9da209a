/*
 * Hosts the unused-apps screen by inflating activity_app_un_used into a binding that keeps only
 * the root and the toolbar. onCreate enables home-as-up on the support action bar and then hides
 * it. That leaves the layout's own toolbar, whose back icon closes the activity.
 */
package com.dorratix.filemanager.ui.clean.appunused;


import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.callbacks.HiltActivityBase;
import ui.binding.ToolbarLayoutBinding;
import androidx.appcompat.content.res.AppCompatResources;

import com.filemanager.systemfile.R;
import com.google.android.material.appbar.AppBarLayout;
import com.bumptech.glide.d_2;
import app.util.NullChecks;

public final class AppUnUsedActivity extends HiltActivityBase {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    // Binds the required views of the layout; a missing one is reported by its resource name.
    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_un_used, null, false);
        // missingId tracks the view currently being looked up, so when the app bar, the fragment
        // host or the toolbar is absent the exception names that view.
        int missingId = R.id.appBar;
        // The app bar and the fragment host are only checked for presence; ToolbarLayoutBinding
        // stores just the root and the toolbar.
        if ((AppBarLayout) d_2.q(R.id.appBar, view) != null) {
            missingId = R.id.nav_host_fragment;
            if ((FragmentContainerView) d_2.q(R.id.nav_host_fragment, view) != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) d_2.q(R.id.toolbar, view);
                if (toolbar != null) {
                    return new ToolbarLayoutBinding((ConstraintLayout) view, toolbar);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both action bar calls are guarded because getSupportActionBar returns null when no
        // support action bar is set.
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.hide();
        }
        // The binding field is read after super.onCreate and checked before it is cast to
        // ToolbarLayoutBinding.
        androidx.viewbinding.ViewBinding currentBinding = this.binding;
        NullChecks.checkNotNull(currentBinding);
        Toolbar toolbar = ((ToolbarLayoutBinding) currentBinding).toolbar;
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.ic_back));
        // Unlike the clean screen, this back icon calls finish directly instead of going through
        // onBackPressed.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public AppUnUsedActivity() {
        super(4);
    }
}
