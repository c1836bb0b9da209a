package com.dorratix.filemanager

import android.app.Activity
import org.robolectric.shadows.ShadowLooper

// Robolectric never tells an activity's window that it is shown, as the window manager does on a
// device; what waits for that (the drawer's slide, Lottie animations) stays still until this.
internal fun showWindow(activity: Activity) {
    val root = activity.window.decorView.parent
    root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
    ShadowLooper.idleMainLooper()
}
