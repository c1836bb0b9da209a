/*
 * Hosts the file-selection step of cleaning, with a binding that holds a loading overlay, a small
 * native ad view and a toolbar over a fragment host. The toolbar accessors let other code fetch
 * the toolbar, set its title and swap in the bin menu. onCreate hides the support action bar and
 * makes the toolbar's back icon close the activity. It also makes the loading overlay take every
 * touch, so the views beneath it can't be used.
 */
package com.dorratix.filemanager.ui.clean.selectfile;


import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.callbacks.HiltActivityBase;
import ui.binding.ProgressDialogBinding;
import databinding.SelectFileCleanBinding;
import androidx.appcompat.content.res.AppCompatResources;

import com.filemanager.systemfile.R;
import com.melrovik.libads.NativeAdSmallView;
import com.google.android.material.appbar.AppBarLayout;
import com.bumptech.glide.d_2;
import app.util.NullChecks;

public final class SelectFileCleanActivity extends HiltActivityBase<SelectFileCleanBinding> {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    // Binds the required views of the layout; a missing one is reported by its resource name.
    @Override
    public final SelectFileCleanBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_select_file_clean, null, false);
        // missingId follows the lookups in order: appBar, loadingMove, nativeSmall,
        // nav_host_fragment, then toolbar. If nativeSmall is absent, for example, missingId is
        // R.id.nativeSmall at the throw and the message ends with that view's full resource name.
        int missingId = R.id.appBar;
        if ((AppBarLayout) d_2.q(R.id.appBar, view) != null) {
            missingId = R.id.loadingMove;
            View loadingView = d_2.q(R.id.loadingMove, view);
            if (loadingView != null) {
                // The loading view is wrapped in a ProgressDialogBinding so onCreate can reach its
                // view and its constraintLayout.
                ProgressDialogBinding loadingBinding = ProgressDialogBinding.bind(loadingView);
                missingId = R.id.nativeSmall;
                NativeAdSmallView adView = (NativeAdSmallView) d_2.q(R.id.nativeSmall, view);
                if (adView != null) {
                    missingId = R.id.nav_host_fragment;
                    // The fragment host is only checked for presence and is not stored in
                    // SelectFileCleanBinding.
                    if ((FragmentContainerView) d_2.q(R.id.nav_host_fragment, view) != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) d_2.q(R.id.toolbar, view);
                        if (toolbar != null) {
                            return new SelectFileCleanBinding((ConstraintLayout) view, loadingBinding, adView, toolbar);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads the binding field, so a call made before the binding is set fails the null check
     * instead of returning.
     */
    public final Toolbar getToolbar() {
        androidx.viewbinding.ViewBinding currentBinding = this.binding;
        NullChecks.checkNotNull(currentBinding);
        Toolbar toolbar = ((SelectFileCleanBinding) currentBinding).toolbar;
        NullChecks.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    /**
     * The menu is cleared before bin_menu is inflated, so repeated calls leave one copy of its
     * items rather than stacking them.
     */
    public final void inflateBinMenu(int mode) {
        androidx.viewbinding.ViewBinding currentBinding = this.binding;
        NullChecks.checkNotNull(currentBinding);
        ((SelectFileCleanBinding) currentBinding).toolbar.getMenu().clear();
        androidx.viewbinding.ViewBinding currentBinding2 = this.binding;
        NullChecks.checkNotNull(currentBinding2);
        ((SelectFileCleanBinding) currentBinding2).toolbar.inflateMenu(R.menu.bin_menu);
    }

    /**
     * The title must be non-null, and it replaces whatever title the toolbar had.
     */
    public final void setToolbarTitle(String title) {
        NullChecks.checkNotNullParameter(title, "title");
        androidx.viewbinding.ViewBinding currentBinding = this.binding;
        NullChecks.checkNotNull(currentBinding);
        ((SelectFileCleanBinding) currentBinding).toolbar.setTitle(title);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Home-as-up is enabled and then the support action bar is hidden; both calls are guarded
        // because the action bar can be null.
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.hide();
        }
        androidx.viewbinding.ViewBinding currentBinding = this.binding;
        NullChecks.checkNotNull(currentBinding);
        Toolbar toolbar = ((SelectFileCleanBinding) currentBinding).toolbar;
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.ic_back));
        // The back icon finishes the activity directly.
        toolbar.setNavigationOnClickListener(v -> finish());
        androidx.viewbinding.ViewBinding currentBinding2 = this.binding;
        NullChecks.checkNotNull(currentBinding2);
        SelectFileCleanBinding selectFileCleanBinding = (SelectFileCleanBinding) currentBinding2;
        // The empty click listeners make the overlay's view clickable, so taps on it stop there
        // instead of reaching the views underneath.
        selectFileCleanBinding.loadingMove.view.setOnClickListener(v -> { });
        selectFileCleanBinding.loadingMove.view.setOnClickListener(v -> { });
        // Returning true consumes every touch on the overlay's layout, including drags and scrolls
        // that a click listener alone would not stop.
        selectFileCleanBinding.loadingMove.constraintLayout.setOnTouchListener((v, event) -> true);
    }

    public SelectFileCleanActivity() {
        super(5);
    }
}
