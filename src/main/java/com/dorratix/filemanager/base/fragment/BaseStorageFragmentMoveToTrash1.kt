/*
 * Moves the captured item's file to trash by passing its path to moveListToTrash as a one-element
 * list.
 */
package com.dorratix.filemanager.base.fragment

import app.filemanager.data.FileCategory

class BaseStorageFragmentMoveToTrash1(
    private val fragment: BaseStorageFragment<*, *>,
    private val item: FileCategory
) : () -> Unit {
    override fun invoke() {
        fragment.moveListToTrash(listOf(item.file.path))
    }

}
