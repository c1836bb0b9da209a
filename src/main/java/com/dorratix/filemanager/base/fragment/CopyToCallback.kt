/*
 * Passes the chosen move target to the fragment's moveToPrivate; a null target throws
 * NullPointerException through the !! operator.
 */
package com.dorratix.filemanager.base.fragment

import com.dorratix.filemanager.model.MoveTo

internal class CopyToCallback(
    private val fragment: BaseStorageFragment<*, *>
) : (MoveTo?) -> Unit {

    override fun invoke(moveTo: MoveTo?) = fragment.moveToPrivate(moveTo!!)
}
