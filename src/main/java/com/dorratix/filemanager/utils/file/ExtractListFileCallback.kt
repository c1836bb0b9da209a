/*
 * Wraps a no-argument callback and forwards each invocation to it.
 */
package com.dorratix.filemanager.utils.file

class ExtractListFileCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
