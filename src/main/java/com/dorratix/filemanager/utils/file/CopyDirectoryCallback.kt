/*
 * Holds a two-file callback and fixed source and destination directories, and runs the callback
 * with them when invoked.
 */
package com.dorratix.filemanager.utils.file

import java.io.File

class CopyDirectoryCallback(
    private val callback: (File, File) -> Unit,
    private val sourceDirectory: File,
    private val destinationDirectory: File
) : () -> Unit {
    override fun invoke() {
        callback(sourceDirectory, destinationDirectory)
    }
}
