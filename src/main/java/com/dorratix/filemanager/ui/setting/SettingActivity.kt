/*
 * Hosts the settings navigation graph under a toolbar. inflateBinding builds the binding by hand
 * from activity_settings and requires both the nav host container and the toolbar to be present.
 * onCreate then installs that toolbar as the action bar and attaches a DestinationListener to the
 * nav host's controller.
 */
package com.dorratix.filemanager.ui.setting

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.HiltActivityBase
import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R
import settings.DestinationListener
import ui.binding.ToolbarLayoutBinding2

class SettingActivity : HiltActivityBase<ToolbarLayoutBinding2>(15) {
    override fun inflateBinding(): ToolbarLayoutBinding2 {
        val root = layoutInflater.inflate(R.layout.activity_settings, null, false)
        val layout = root as ConstraintLayout
        // id tracks the view being checked, so the exception names the first one that is missing:
        // nav_host_fragment when the container is absent, toolbar otherwise.
        var id = R.id.nav_host_fragment
        if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.nav_host_fragment) != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            if (toolbar != null) {
                return ToolbarLayoutBinding2(layout, toolbar)
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar((binding!! as ToolbarLayoutBinding2).toolbar)
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // The cast requires the nav_host_fragment container to hold a NavHostFragment; any other
        // fragment type, or none, throws here.
        val navController = (fragment as NavHostFragment).navController
        navController.addOnDestinationChangedListener(DestinationListener(this, navController))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
