/*
 * Copies each observed progress value onto the progress bar of the move/copy loading layout.
 */
package com.dorratix.filemanager.ui.search

class ProgressObserver(private val activity: SearchFileActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.loadingMoveLayout.progressLoading.progress = value
    }
}
