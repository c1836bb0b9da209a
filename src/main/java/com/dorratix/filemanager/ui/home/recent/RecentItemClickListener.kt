/*
 * Routes a row click: a Recent item sends its file path and row position to the adapter's click
 * handler, and any other item, null included, calls the adapter's file opener.
 */
package com.dorratix.filemanager.ui.home.recent

import android.view.View
import app.filemanager.data.Recent

class RecentItemClickListener(
    val item: Any?,
    val adapter: RecentAdapter,
    val position: Int
): (View) -> Unit {
    override fun invoke(v: View) {
        when (item) {
            is Recent -> {
                val path = item.file.path
                adapter.clickHandler.invoke(path, position)
            }
            else -> {
                adapter.fileOpener.invoke()
            }
        }
    }
}
