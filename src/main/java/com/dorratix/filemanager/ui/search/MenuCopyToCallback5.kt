/*
 * Forwards a chosen MoveTo target unchanged to the activity's onMoveToSelected handler.
 */
package com.dorratix.filemanager.ui.search

import com.dorratix.filemanager.model.MoveTo

class MenuCopyToCallback5(private val activity: SearchFileActivity) : (MoveTo) -> Unit {
    override fun invoke(to: MoveTo) = activity.onMoveToSelected(to)
}
