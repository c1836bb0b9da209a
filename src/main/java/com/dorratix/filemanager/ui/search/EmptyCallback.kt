/*
 * A shared no-argument callback that does nothing, for places requiring one.
 */
package com.dorratix.filemanager.ui.search

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
