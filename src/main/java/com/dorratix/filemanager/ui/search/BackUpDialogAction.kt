/*
 * Adapts a no-argument callback into a dialog action that runs the callback when invoked.
 */
package com.dorratix.filemanager.ui.search

class BackUpDialogAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
