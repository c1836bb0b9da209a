package settings

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.dorratix.filemanager.ui.setting.SettingActivity
import ui.binding.ToolbarLayoutBinding2

/**
 * Keeps the settings toolbar in step with the nav host: the destination's label as title and a
 * back arrow that goes up one screen, or closes settings from its first screen.
 */
class DestinationListener(
    private val activity: SettingActivity,
    private val navController: NavController,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        destination.label?.let { activity.supportActionBar?.title = it }
        (activity.binding as ToolbarLayoutBinding2).toolbar.setNavigationOnClickListener {
            if (!navController.navigateUp()) {
                activity.finish()
            }
        }
    }
}
