package com.dorratix.filemanager.base.fragment

import com.bumptech.glide.e_2
import java.io.File

/**
 * Wraps the one path in a single-element list for e_2.n; requireContext throws if the fragment is
 * detached.
 */
internal class BackUpDriveCallback(
    private val fragment: BaseStorageFragment,
    private val path: String,
) : () -> Unit {

    override fun invoke() {
        e_2.n(
            fragment.requireContext(),
            listOf(File(path))
        )
    }
}
