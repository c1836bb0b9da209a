/*
 * A Runnable that, when run, performs one fixed static action picked by kind. Some kinds call
 * static methods of third-party SDK classes or other helpers. Others set global flags: they clear
 * BaseActivity.localeOverridden or AppOpenAdManager.isShowingAd, or set FileUtils' canOpen to
 * true. Kinds 4 and 5 do the same thing, as do kinds 6 to 9, and any value above 12 or below 0
 * runs the default.
 */
package init;

import file.util.FileUtils;

import com.melrovik.libads.AppOpenAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.dorratix.filemanager.base.activities.BaseActivity;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public final class SdkInitTask implements Runnable {
    public SdkInitTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        // The flag branches assign fixed values, so running one of them again changes nothing
        // further.
        switch (this.kind) {
            case 0:
                InMobiSdk.b();
                return;
            case 1:
                InMobiUnifiedIdService.a();
                return;
            case 2:
                BaseActivity.localeOverridden = false;
                return;
            case 3:
                AppOpenAdManager.isShowingAd = false;
                return;
            case 4:
                FileUtils.INSTANCE.setCanOpen(true);
                return;
            case 5:
                FileUtils.INSTANCE.setCanOpen(true);
                return;
            case 6:
                com.bumptech.glide.e_2.f_3 = true;
                return;
            case 7:
                com.bumptech.glide.e_2.f_3 = true;
                return;
            case 8:
                com.bumptech.glide.e_2.f_3 = true;
                return;
            case 9:
                com.bumptech.glide.e_2.f_3 = true;
                return;
            case 10:
                de.j_2.a();
                return;
            case 11:
                VungleThreadPoolExecutor.a();
                return;
            case 12:
                VungleThreadPoolExecutor.b();
                return;
            default:
                VungleThreadPoolExecutor.c();
                return;
        }
    }

    public final int kind;
}
