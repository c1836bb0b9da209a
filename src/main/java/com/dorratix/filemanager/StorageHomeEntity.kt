package com.dorratix.filemanager

/**
 * A storage or folder shortcut as the splash lists it: internal storage, SD cards and the
 * standard folders.
 */
data class StorageHomeEntity(
    val id: Int,
    val title: String,
    val path: String,
    val imgRs: Int,
    val isFolder: Boolean,
    val isInternalStorage: Boolean,
)
