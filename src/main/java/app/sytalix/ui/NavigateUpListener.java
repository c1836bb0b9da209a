package app.sytalix.ui;

import android.view.View;

import androidx.navigation.NavController;

/**
 * Every instance acts only on the controller it was built with; the clicked view is ignored.
 */
public final class NavigateUpListener implements View.OnClickListener {
    // Which screen created the listener; every variant navigates up the same way
    public final int type;
    public final NavController navController;

    @Override
    public final void onClick(View view) {
        navController.navigateUp();
    }

    public NavigateUpListener(NavController navController, int type) {
        this.type = type;
        this.navController = navController;
    }
}
