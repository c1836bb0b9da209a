/*
 * Hands the emitted MoveTo to the activity; a null value throws NullPointerException through !!.
 */
package com.dorratix.filemanager.ui.search

import com.dorratix.filemanager.model.MoveTo

class MoveToCallback(private val activity: SearchFileActivity) : (MoveTo?) -> Unit {
    override fun invoke(value: MoveTo?) {
        activity.handleMoveTo(value!!)
    }

}
