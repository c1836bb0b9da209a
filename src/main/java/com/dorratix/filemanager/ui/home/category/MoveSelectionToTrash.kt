/*
 * Trashes the current selection; null tells moveFilesToTrash to use it.
 */
package com.dorratix.filemanager.ui.home.category

class MoveSelectionToTrash(
    private val fragment: FileListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.moveFilesToTrash(null)
    }
}
