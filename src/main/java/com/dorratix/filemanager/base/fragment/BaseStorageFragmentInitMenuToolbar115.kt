/*
 * Passes the chosen MoveTo to moveToPrivate; the non-null assertion throws NullPointerException if
 * it is invoked with null.
 */
package com.dorratix.filemanager.base.fragment

import com.dorratix.filemanager.model.MoveTo

class BaseStorageFragmentInitMenuToolbar115(
    private val fragment: BaseStorageFragment<*, *>
) : Function1<MoveTo?, Unit> {
    override fun invoke(moveTo: MoveTo?) {
        fragment.moveToPrivate(moveTo!!)
    }

}
