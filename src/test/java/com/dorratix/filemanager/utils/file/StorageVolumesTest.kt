package com.dorratix.filemanager.utils.file

import android.app.Application
import android.os.Environment
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageVolumesTest {
    @Test
    fun primaryStorageIsFoundAsInternalAtItsRoot() {
        val volumes = StorageVolumes.getVolumes(RuntimeEnvironment.getApplication())

        assertEquals(LStorageVolume.Type.INTERNAL, volumes.first().type)
        assertFalse(volumes.first().file.path.contains("/Android/data"))
        assertEquals(Environment.getExternalStorageDirectory().path, volumes.first().file.path)
    }
}
