/*
 * Writes each received value unchanged into the activity's loading progress bar, so the caller
 * decides its scale.
 */
package com.dorratix.filemanager.base.fragment

import com.dorratix.filemanager.base.activities.BaseStorageActivity

internal class InitDataCallback3(
    private val fragment: BaseStorageFragment<*, *>
) : (Int) -> Unit {
    override fun invoke(integer: Int) {
        (fragment.requireActivity() as BaseStorageActivity)
            .binding.loadingMove.progressLoading.progress = integer
    }
}
