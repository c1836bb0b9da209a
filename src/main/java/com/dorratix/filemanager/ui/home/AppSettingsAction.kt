package com.dorratix.filemanager.ui.home

import android.view.View

/**
 * Snackbar action after a storage permission denial: opens this app's settings page through
 * appSettingsLauncher.
 */
class AppSettingsAction(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.appSettingsLauncher.launch(Unit)
    }
}
