package com.dorratix.filemanager.ui.selectfile

import android.view.View
import app.utils.ThrottledClickListener

/**
 * Click with a one-second throttle: taps within a second of the last accepted one are dropped.
 */
object ThrottledClick {
    @JvmStatic
    fun F(view: View, action: (View) -> Unit) {
        view.setOnClickListener(ThrottledClickListener(1000L, action))
    }
}
