package com.dorratix.filemanager

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

// Material's snackbar queue outlives a test, but the message that would end its shown snackbar
// does not; a snackbar left from an earlier test would hold back the next one for good.
class ForgetSnackbars : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
}
