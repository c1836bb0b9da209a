/*
 * Shows a "moved" or "copied" message only for a positive count, but always leaves selection mode
 * and reloads the data, even when the count is zero or negative.
 */
package com.dorratix.filemanager.base.fragment

import com.filemanager.systemfile.R

internal class InitDataCallback2(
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
        }
        fragment.viewModel.selectionEnabled.value = false
        fragment.loadData()
    }
}
