/*
 * Handles toolbar navigation clicks for MainActivity, choosing its action by a mode fixed at
 * construction. Mode 0 opens the drawer held in the activity's binding. Any other mode asks the
 * activity's NavController to navigate up.
 */
package app.callbacks;

import android.view.View;

import com.dorratix.filemanager.MainActivity;
import com.dorratix.filemanager.base.activities.BaseActivity;

import androidx.navigation.NavController;
import androidx.viewbinding.ViewBinding;
import ui.binding.DrawerBinding;

public final class NavigationClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Used for the home destination; binding is passed to ia.a_2.d before its
            // drawerContent is reached.
            case 0: {
                BaseActivity act = this.activity;
                int defaultCode = MainActivity.DEFAULT_CODE;
                ia.a_2.g(act, "this$0");
                ViewBinding binding = act.binding;
                ia.a_2.d(binding);
                ((DrawerBinding) binding).drawerContent.open();
                break;
            }
            default: {
                MainActivity act = this.activity;
                int defaultCode = MainActivity.DEFAULT_CODE;
                ia.a_2.g(act, "this$0");
                NavController navController = act.navController;
                // A missing navController is passed to ia.a_2.F by name, and then throw null ends
                // the click with a NullPointerException instead of navigating.
                if (navController == null) {
                    ia.a_2.F("navController");
                    throw null;
                } else {
                    navController.navigateUp();
                }
                break;
            }
        }
    }
}
