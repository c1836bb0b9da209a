package app.callbacks;

import androidx.appcompat.widget.Toolbar;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.MainActivity;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.DrawerBinding;

/**
 * Swaps the toolbar's navigation icon and click behaviour each time the navigation destination
 * changes.
 */
public final class ToolbarNavigationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public ToolbarNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {
        MainActivity act = this.activity;
        int defaultCode = MainActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(act, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // The icon and the click mode are always set together, so a menu icon always triggers mode
        // 0 and a back icon always triggers mode 1.
        if (destination.getId() == R.id.homeFragment) {
            ViewBinding binding = act.binding;
            Intrinsics.checkNotNull(binding);
            Toolbar toolbar = (Toolbar) ((DrawerBinding) binding).contentBinding.sibling;
            toolbar.setNavigationIcon(ContextCompat.getDrawable(act, R.drawable.ic_menu));
            toolbar.setNavigationOnClickListener(new NavigationClickListener(act, 0));
        } else {
            ViewBinding binding = act.binding;
            Intrinsics.checkNotNull(binding);
            Toolbar toolbar = (Toolbar) ((DrawerBinding) binding).contentBinding.sibling;
            toolbar.setNavigationIcon(ContextCompat.getDrawable(act, R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new NavigationClickListener(act, 1));
        }
    }
}
