package com.filemanager.explorer.analysis.exceptions

/**
 * A folder the app cannot write to directly (it needs the storage access framework).
 */
class SAFException(val path: String) : Exception("No write access to $path")
