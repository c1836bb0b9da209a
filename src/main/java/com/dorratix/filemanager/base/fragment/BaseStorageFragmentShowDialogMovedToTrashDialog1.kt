/*
 * Wraps a no-argument callback and calls it each time this wrapper is invoked.
 */
package com.dorratix.filemanager.base.fragment

class BaseStorageFragmentShowDialogMovedToTrashDialog1(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }

}
