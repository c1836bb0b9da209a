package com.dorratix.filemanager.utils.file

import android.content.Context
import android.os.Environment
import com.dorratix.filemanager.App
import java.io.File

/**
 * The mounted storage volumes: the primary (internal) one first, then removable cards.
 */
object StorageVolumes {
    @JvmStatic
    @JvmOverloads
    fun getVolumes(context: Context = App.instance!!): List<LStorageVolume> {
        val volumes = ArrayList<LStorageVolume>()
        // One app folder per mounted volume, e.g. /storage/1A2B-3C4D/Android/data/<package>/files;
        // the volume root is the part before /Android/data.
        context.getExternalFilesDirs(null).forEachIndexed { index, appDir ->
            if (appDir == null || Environment.getExternalStorageState(appDir) != Environment.MEDIA_MOUNTED) {
                return@forEachIndexed
            }
            val root = File(appDir.path.substringBefore("/Android/data/"))
            val type = if (index == 0) LStorageVolume.Type.INTERNAL else LStorageVolume.Type.EXTERNAL
            volumes.add(LStorageVolume(root, type))
        }
        return volumes
    }
}
