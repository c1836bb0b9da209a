/*
 * Backs up the file of every item selected at invocation time through ShareUtils.backUpToDrive.
 */
package com.dorratix.filemanager.ui.search

import share.ShareUtils

class MenuShareSelectedCallback7(private val activity: SearchFileActivity) : () -> Unit {
    override fun invoke() {
        ShareUtils.backUpToDrive(activity, activity.viewModel.selectedItems.map { it.file })
    }
}
