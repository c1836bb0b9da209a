/*
 * Hosts the storage-detail screen. inflateBinding builds a ToolbarScreenBinding from
 * activity_storage_detail. onCreate then reads that binding after super.onCreate and wires its
 * toolbar to close the activity. The constructor passes 6 to HiltActivityBase, which decides what
 * that number selects.
 */
package com.dorratix.filemanager.ui.clean.storagedetail;


import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.callbacks.HiltActivityBase;

import ui.binding.ToolbarScreenBinding;

import com.filemanager.systemfile.R;
import com.google.android.material.appbar.AppBarLayout;


import androidx.appcompat.content.res.AppCompatResources;
import com.bumptech.glide.d_2;

public final class StorageDetailActivity extends HiltActivityBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Home-as-up is enabled and then the whole action bar is hidden, so the back control comes
        // from the toolbar in the layout, set up below.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.hide();
        }

        androidx.viewbinding.ViewBinding binding = this.binding;
        ia.a_2.d(binding);
        Toolbar toolbar = ((ToolbarScreenBinding) binding).toolbar;
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.ic_back));
        // Tapping the back icon finishes only this activity and returns no result.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_storage_detail, null, false);
        // missingId is set to each ID before that ID's lookup, so a null result makes the
        // exception name the first required view that failed. For example, a layout with appBar
        // but without nav_host_fragment reports nav_host_fragment.
        int missingId = R.id.appBar;
        // The app bar and fragment container are checked only for presence; only the root and the
        // toolbar are kept in the binding.
        if (((AppBarLayout) d_2.q(R.id.appBar, inflate)) != null) {
            missingId = R.id.nav_host_fragment;
            if (((FragmentContainerView) d_2.q(R.id.nav_host_fragment, inflate)) != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) d_2.q(R.id.toolbar, inflate);
                if (toolbar != null) {
                    return new ToolbarScreenBinding((ConstraintLayout) inflate, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public static final int INITIAL_STATE = 0;

    public StorageDetailActivity() {
        super(6);
    }

}
