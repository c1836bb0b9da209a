/*
 * Opens the destination picker for a move target; a null target throws at !!.
 */
package com.dorratix.filemanager.ui.home.category

import com.dorratix.filemanager.model.MoveTo

class MoveToCallback(
    private val fragment: FileListFragment
) : (MoveTo?) -> Unit {

    override fun invoke(moveTo: MoveTo?) {
        fragment.launchFileMover(moveTo!!)
    }
}
