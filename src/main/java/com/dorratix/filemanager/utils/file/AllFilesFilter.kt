/*
 * Accepts every path, so passing it as a filter keeps everything.
 */
package com.dorratix.filemanager.utils.file

object AllFilesFilter : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        return true
    }
}
