/*
 * Handles the system back press for MainActivity. If the start drawer is open, the press closes
 * it. Otherwise it navigates up, except on the home destination, where it applies a
 * press-twice-to-exit rule. The activity's backPressPending flag is the shared state: the first
 * press on home shows a toast and sets the flag, and a coroutine in the activity's lifecycle scope
 * runs resetBackPressPending. A second press while the flag is still set finishes the activity.
 */
package com.dorratix.filemanager;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;

import com.filemanager.systemfile.R;

import ui.binding.DrawerBinding;

import common.Checks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.navigation.NavDestination;

public final class BackPressHandler extends OnBackPressedCallback {
    /**
     * Activity whose binding, navController and backPressPending flag every press reads or writes.
     */
    public final MainActivity activity;

    @Override
    public final void handleOnBackPressed() {
        DrawerBinding drawerBinding = (DrawerBinding) this.activity.binding;
        Checks.checkNotNull(drawerBinding);
        // 8388611 is Gravity.START
        boolean drawerOpen = drawerBinding.drawerContent.isDrawerOpen(8388611);
        MainActivity mainActivity = this.activity;
        if (!drawerOpen) {
            NavController navController = mainActivity.navController;
            if (navController == null) {
                // The throw null after throwUninitialized tells the compiler this branch does not
                // continue; if it is ever reached, it raises a NullPointerException.
                Checks.throwUninitialized("navController");
                throw null;
            }
            NavDestination destination = navController.getCurrentDestination();
            Checks.checkNotNull(destination);
            if (destination.getId() == R.id.homeFragment) {
                MainActivity mainActivity2 = this.activity;
                // Trace: first press on home finds the flag false, shows the toast, sets the flag
                // and launches the reset. A second press before the reset finds it true and calls
                // finish.
                if (mainActivity2.backPressPending) {
                    mainActivity2.finish();
                } else {
                    Checks.showToast(mainActivity2, R.string.press_back_again_to_exit, 0);
                }
                // The flag is set and a new reset coroutine launched on every home press, even the
                // one that finishes.
                MainActivity mainActivity3 = this.activity;
                mainActivity3.backPressPending = true;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> mainActivity3.resetBackPressPending(continuation));
            } else {
                NavController currentNavController = mainActivity.navController;
                if (currentNavController != null) {
                    currentNavController.navigateUp();
                } else {
                    Checks.throwUninitialized("navController");
                    throw null;
                }
            }
        } else {
            DrawerBinding drawerBinding2 = (DrawerBinding) mainActivity.binding;
            Checks.checkNotNull(drawerBinding2);
            // closeDrawers closes every drawer in the layout, not only the start one checked
            // above.
            drawerBinding2.drawerContent.closeDrawers();
        }
    }

    public BackPressHandler(MainActivity mainActivity) {
        // Passing true creates the callback enabled, so it takes every back press while
        // registered.
        super(true);
        this.activity = mainActivity;
    }
}
