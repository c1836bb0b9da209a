package com.dorratix.filemanager.utils.file

import java.io.File

/**
 * A mounted storage volume: its root folder and whether it is the device's own storage or a
 * removable card.
 */
data class LStorageVolume(val file: File, val type: Type?) {
    enum class Type {
        INTERNAL,
        EXTERNAL
    }
}
