/*
 * Checks that StorageVolumes reports the primary volume as INTERNAL at the volume root. The test
 * derives that root from the app's external files folder, marks it mounted, and compares the first
 * volume's type and path.
 */
package com.dorratix.filemanager.utils.file;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import java.io.File;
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
        // The app's folder on the primary volume, <root>/Android/data/<package>, as the context reports it.
        File appDir = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
        // Climbs three parent levels from the reported folder, and the assertion below expects
        // this to be the volume root.
        File primary = appDir.getParentFile().getParentFile().getParentFile();
        // The root is marked mounted before getVolumes is called, so the listing sees a mounted
        // volume.
        ShadowEnvironment.setExternalStorageState(primary, Environment.MEDIA_MOUNTED);
        List<LStorageVolume> volumes = StorageVolumes.getVolumes(RuntimeEnvironment.getApplication());

        assertEquals(LStorageVolume.Type.INTERNAL, volumes.get(0).getType());
        // The volume root, not the app's own folder under Android/data.
        assertEquals(primary.getPath(), volumes.get(0).getFile().getPath());
    }
}
