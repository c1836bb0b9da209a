/*
 * Turns a dialog choice into a MoveTo for the selected files. Choice 1 targets the first storage
 * volume's path and choice 2 the second, while any other value does nothing. Choice 2 needs at
 * least two volumes in the list.
 */
package com.dorratix.filemanager.utils.file

import com.dorratix.filemanager.model.MoveTo

class MoveToDialogListener(
    private val storageList: ArrayList<LStorageVolume>,
    private val selectedFiles: List<String>,
    private val isMove: Boolean,
    private val callback: (moveTo: MoveTo) -> Unit
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        if (which == 1) {
            val path = storageList[0].file.absolutePath
            callback(
                MoveTo(
                    path,
                    selectedFiles,
                    isMove
                )
            )
        } else if (which == 2) {
            val path = storageList[1].file.absolutePath
            callback(
                MoveTo(
                    path,
                    selectedFiles,
                    isMove
                )
            )
        }
    }
}
