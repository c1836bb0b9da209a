package com.dorratix.filemanager.utils.file;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageVolumesTest {
    @Test
    public void primaryStorageIsFoundAsInternalAtItsRoot() {
        ShadowEnvironment.setExternalStorageState(Environment.getExternalStorageDirectory(), Environment.MEDIA_MOUNTED);
        List<LStorageVolume> volumes = StorageVolumes.getVolumes(RuntimeEnvironment.getApplication());

        assertEquals(LStorageVolume.Type.INTERNAL, volumes.get(0).getType());
        // The volume root, not the app's own folder under Android/data.
        assertEquals(Environment.getExternalStorageDirectory().getPath(), volumes.get(0).getFile().getPath());
    }
}
