/*
 * Adapts FileExtensionUtils.isApkFile into a String-to-Boolean function object for use as a
 * predicate.
 */
package com.dorratix.filemanager.repository

import app.util.filetype.FileExtensionUtils

internal class ApkFileMatcher : Function1<String, Boolean> {
    override fun invoke(it: String): Boolean {
        return FileExtensionUtils.isApkFile(it)
    }
}
