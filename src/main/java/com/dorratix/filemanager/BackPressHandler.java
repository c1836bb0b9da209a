package com.dorratix.filemanager;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.d_2;

import com.filemanager.systemfile.R;

import ui.binding.DrawerBinding;

import common.Checks;

import coroutines.SnackbarUtils;

import lifecycle.HiltPreconditions;

import navigation.Destination;

public final class BackPressHandler extends OnBackPressedCallback {
    public final MainActivity activity;

    @Override
    public final void handleOnBackPressed() {
        DrawerBinding drawerBinding = (DrawerBinding) this.activity.binding;
        Checks.checkNotNull(drawerBinding);
        // 8388611 is Gravity.START
        View drawerView = drawerBinding.drawerContent.e(8388611);
        boolean drawerOpen = drawerView != null ? DrawerLayout.n(drawerView) : false;
        MainActivity mainActivity = this.activity;
        if (!drawerOpen) {
            d_2 navController = mainActivity.navController;
            if (navController == null) {
                Checks.throwUninitialized("navController");
                // Ends the branch so navController is never used while null.
                throw null;
            }
            Destination destination = navController.f();
            Checks.checkNotNull(destination);
            // On the home screen the first press only shows a toast, and a press while
            // backPressPending is set finishes the activity.
            if (destination.id == R.id.homeFragment) {
                MainActivity mainActivity2 = this.activity;
                if (mainActivity2.backPressPending) {
                    mainActivity2.finish();
                } else {
                    Checks.showToast(mainActivity2, R.string.press_back_again_to_exit, 0);
                }
                MainActivity mainActivity3 = this.activity;
                // The flag is set after the check, so the press that sets it never finishes the
                // activity itself.
                mainActivity3.backPressPending = true;
                SnackbarUtils.launchInScope(HiltPreconditions.lifecycleScope(mainActivity3), null, new MainActivity$onCreate$1$handleOnBackPressed$1(this.activity, null), 3);
            } else {
                d_2 currentNavController = mainActivity.navController;
                if (currentNavController != null) {
                    currentNavController.n();
                } else {
                    Checks.throwUninitialized("navController");
                    throw null;
                }
            }
        } else {
            DrawerBinding drawerBinding2 = (DrawerBinding) mainActivity.binding;
            Checks.checkNotNull(drawerBinding2);
            drawerBinding2.drawerContent.c();
        }
    }

    public BackPressHandler(MainActivity mainActivity) {
        // Enabled from construction, so back presses are intercepted as soon as the callback is
        // added.
        super(true);
        this.activity = mainActivity;
    }
}
