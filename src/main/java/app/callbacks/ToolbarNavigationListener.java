/*
 * Keeps MainActivity's toolbar navigation button in step with the current destination. On the home
 * fragment it shows the menu icon and installs a mode 0 NavigationClickListener, which opens the
 * drawer. On any other destination it shows the back icon and a mode 1 listener, which navigates
 * up.
 */
package app.callbacks;

import androidx.appcompat.widget.Toolbar;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.MainActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.viewbinding.ViewBinding;
import ui.binding.DrawerBinding;

public final class ToolbarNavigationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public ToolbarNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {
        MainActivity act = this.activity;
        int defaultCode = MainActivity.DEFAULT_CODE;
        ia.a_2.g(act, "this$0");
        ia.a_2.g(controller, "<anonymous parameter 0>");
        ia.a_2.g(destination, "destination");
        // Each change sets a new click listener that replaces the previous one, so the button
        // always matches the destination just reached.
        if (destination.getId() == R.id.homeFragment) {
            ViewBinding binding = act.binding;
            ia.a_2.d(binding);
            // The toolbar is reached as the sibling view of the content binding and cast to
            // Toolbar; the icon comes from d0.c_2.b with a drawable id.
            Toolbar toolbar = (Toolbar) ((DrawerBinding) binding).contentBinding.sibling;
            Object defaultHeaderIcon = c0.g_2.a;
            toolbar.setNavigationIcon(d0.c_2.b(act, R.drawable.ic_menu));
            toolbar.setNavigationOnClickListener(new NavigationClickListener(act, 0));
        } else {
            ViewBinding binding = act.binding;
            ia.a_2.d(binding);
            Toolbar toolbar = (Toolbar) ((DrawerBinding) binding).contentBinding.sibling;
            Object defaultBackIcon = c0.g_2.a;
            toolbar.setNavigationIcon(d0.c_2.b(act, R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new NavigationClickListener(act, 1));
        }
    }
}
