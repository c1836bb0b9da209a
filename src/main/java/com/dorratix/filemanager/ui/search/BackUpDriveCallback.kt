package com.dorratix.filemanager.ui.search

import com.bumptech.glide.e_2
import java.io.File

class BackUpDriveCallback(
    private val activity: SearchFileActivity,
    private val path: String,
) : () -> Unit {
    /**
     * The single stored path is passed as a one-element file list.
     */
    override fun invoke() {
        e_2.n(activity, listOf(File(path)))
    }
}
