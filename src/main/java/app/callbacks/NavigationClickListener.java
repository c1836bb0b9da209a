package app.callbacks;

import android.view.View;

import com.dorratix.filemanager.MainActivity;
import com.dorratix.filemanager.base.activities.BaseActivity;

import databinding.ActivityMainBinding;

/**
 * Mode 0 acts on the drawer content. Every other mode acts on the nav controller.
 */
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
            case 0: {
                BaseActivity act = this.activity;
                int defaultCode = MainActivity.DEFAULT_CODE;
                ia.a_2.g(act, "this$0");
                f2.a_2 binding = act.binding;
                ia.a_2.d(binding);
                ((ActivityMainBinding) binding).drawerContent.r();
                break;
            }
            default: {
                MainActivity act = this.activity;
                int defaultCode = MainActivity.DEFAULT_CODE;
                ia.a_2.g(act, "this$0");
                androidx.navigation.d_2 navController = act.navController;
                // A null navController ends in a NullPointerException from the explicit throw,
                // after the F call.
                if (navController == null) {
                    ia.a_2.F("navController");
                    throw null;
                } else {
                    navController.n();
                }
                break;
            }
        }
    }
}
