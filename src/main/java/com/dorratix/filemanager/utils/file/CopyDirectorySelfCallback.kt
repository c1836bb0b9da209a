/*
 * Runs the stored two-file callback with the source directory passed as both arguments.
 */
package com.dorratix.filemanager.utils.file

import java.io.File

class CopyDirectorySelfCallback(
    private val callback: (File, File) -> Unit,
    private val sourceDirectory: File
) : () -> Unit {
    override fun invoke() {
        callback(sourceDirectory, sourceDirectory)
    }
}
