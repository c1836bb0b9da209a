/*
 * Hosts the clean screen by building its binding from the activity_clean layout and giving the
 * toolbar a back icon. onCreate reads the binding field only after super.onCreate, and casts it to
 * ActivityCleanBinding, the type inflateBinding returns. System back and the toolbar icon take the
 * same exit: the default back handling, then finishToMain.
 */
package com.dorratix.filemanager.ui.clean;


import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.callbacks.HiltActivityBase;
import databinding.ActivityCleanBinding;
import androidx.appcompat.content.res.AppCompatResources;
import app.utils.ActivityUtilsKt;

import com.filemanager.systemfile.R;
import com.google.android.material.appbar.AppBarLayout;
import com.bumptech.glide.d_2;
import app.util.NullChecks;

public final class CleanActivity extends HiltActivityBase {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    // Binds the required views of the layout; a missing one is reported by its resource name.
    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding() {
        // The layout is inflated with no parent and without attaching, so the layout's own root
        // comes back and can be cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_clean, null, false);
        // missingId moves to the next ID before each lookup, so at the throw it names the first
        // view whose lookup gave null; a layout lacking only the toolbar ends with missingId equal
        // to R.id.toolbar.
        int missingId = R.id.appBar;
        AppBarLayout layout = (AppBarLayout) d_2.q(R.id.appBar, view);
        if (layout != null) {
            missingId = R.id.nav_host_fragment;
            // The fragment host is only checked for presence; ActivityCleanBinding keeps just the
            // root, the app bar and the toolbar.
            if ((FragmentContainerView) d_2.q(R.id.nav_host_fragment, view) != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) d_2.q(R.id.toolbar, view);
                if (toolbar != null) {
                    return new ActivityCleanBinding((ConstraintLayout) view, layout, toolbar);
                }
            }
        }
        // getResourceName gives the full package:type/name form, which is appended to the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is read only after super.onCreate returns, and it goes through checkNotNull
        // before the cast.
        androidx.viewbinding.ViewBinding currentBinding = this.binding;
        NullChecks.checkNotNull(currentBinding);
        Toolbar toolbar = ((ActivityCleanBinding) currentBinding).toolbar;
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.ic_back));
        // The navigation click calls onBackPressed rather than finish, so the toolbar icon follows
        // the same path as system back.
        androidx.viewbinding.ViewBinding currentBinding2 = this.binding;
        NullChecks.checkNotNull(currentBinding2);
        ((ActivityCleanBinding) currentBinding2).toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first, then finishToMain receives this activity as both
        // of its arguments.
        super.onBackPressed();
        ActivityUtilsKt.finishToMain(this, this);
    }

    public CleanActivity() {
        super(3);
    }
}
