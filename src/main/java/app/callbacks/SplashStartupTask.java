/*
 * Runnable whose work for the splash screen is picked by a mode fixed at construction. Modes 0 and
 * 1 both call SplashActivity.proceedAfterAds. Mode 2 lists storage homes when permission allows,
 * makes sure the MyBin and MySafe folders exist under the app's files directory, and publishes
 * their paths in static fields of App. Any other mode opens the next screen.
 */
package app.callbacks;

import com.dorratix.filemanager.App;
import com.dorratix.filemanager.SplashActivity;
import com.dorratix.filemanager.utils.AppUtils;
import com.dorratix.filemanager.utils.file.StorageUtils;

import java.io.File;

public final class SplashStartupTask implements Runnable {

    public final int mode;
    public final SplashActivity activity;

    public SplashStartupTask(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SplashActivity act = this.activity;
                ia.a_2.g(act, "this$0");
                SplashActivity.proceedAfterAds(act);
                break;
            }
            case 1: {
                SplashActivity act = this.activity;
                ia.a_2.g(act, "this$0");
                SplashActivity.proceedAfterAds(act);
                break;
            }
            case 2: {
                SplashActivity act = this.activity;
                int defaultCode = SplashActivity.DEFAULT_CODE;
                ia.a_2.g(act, "this$0");
                // Without storage permission, storageHomeList is left as it was.
                if (AppUtils.hasStoragePermission(act)) {
                    act.storageHomeList = StorageUtils.listStorageHomes(act);
                }
                String filesDirPath = act.getFilesDir().getPath();
                ia.a_2.f(filesDirPath, "filesDir.path");
                File binDir = new File(filesDirPath, "MyBin");
                // The exists check lets repeated runs skip creation. The path is stored in App
                // either way, so later code reads the same location on every run.
                if (!binDir.exists()) binDir.mkdirs();
                App.binFolderPath = binDir.getPath();

                filesDirPath = act.getFilesDir().getPath();
                ia.a_2.f(filesDirPath, "filesDir.path");
                File safeDir = new File(filesDirPath, "MySafe");
                if (!safeDir.exists()) safeDir.mkdirs();
                App.safeFolderPath = safeDir.getPath();
                break;
            }
            default: {
                SplashActivity act = this.activity;
                int defaultCode = SplashActivity.DEFAULT_CODE;
                ia.a_2.g(act, "this$0");
                act.openNextScreen();
                break;
            }
        }
    }
}
