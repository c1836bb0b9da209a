/*
 * Forwards each progress value from the view model to the activity's loading bar.
 */
package com.dorratix.filemanager.ui.sytalix

class BinProgressObserver(
    private val fragment: BinFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        (fragment.requireActivity() as BinActivity).binding.loadingMove.progressLoading.setProgress(it)
    }
}
