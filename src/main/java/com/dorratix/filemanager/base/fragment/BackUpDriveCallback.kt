/*
 * Wraps a no-argument callback. The secondary constructor builds one that backs up the single file
 * at path to Drive.
 */
package com.dorratix.filemanager.base.fragment

import share.ShareUtils
import java.io.File

internal class BackUpDriveCallback(
    private val callback: () -> Unit,
) : () -> Unit {

    constructor(fragment: BaseStorageFragment<*, *>, path: String) : this({
        ShareUtils.backUpToDrive(
            fragment.requireContext(),
            listOf(File(path))
        )
    })

    override fun invoke() {
        callback.invoke()
    }
}
