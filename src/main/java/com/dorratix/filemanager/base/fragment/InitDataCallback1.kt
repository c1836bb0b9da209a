/*
 * Handles the count from a finished move or copy. A positive count shows a "moved" or "copied"
 * message depending on moveTarget, then leaves selection mode and reloads; a count of zero or less
 * changes nothing.
 */
package com.dorratix.filemanager.base.fragment

import com.filemanager.systemfile.R

internal class InitDataCallback1(
    private val fragment: BaseStorageFragment<*, *>
) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        if (integer > 0) {
            // A null moveTarget is reported as a copy.
            if (fragment.viewModel.moveTarget?.isMove == true) {
                fragment.showMessage(
                    fragment.getString(R.string.s_file_moved)
                        .format(integer)
                )
            } else {
                fragment.showMessage(
                    fragment.getString(R.string.s_file_copied)
                        .format(integer)
                )
            }
            fragment.viewModel.selectionEnabled.value = false
            fragment.loadData()
        }
    }
}
