// Stand-in for an R8-merged androidx.appcompat receiver class: the connectivity receiver the ad
// screens register (code 8 for a BaseAdsActivity, 9 for a BaseAdsFragment); a network change
// loads their native ads again. c is the static the merged class carried.
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorratix.filemanager.base.activities.BaseAdsActivity;
import com.dorratix.filemanager.base.fragment.BaseAdsFragment;

public final class h0_2 extends BroadcastReceiver {
    public static int c;
    public final Object a;
    public final int b;

    public h0_2(Object owner, int code) {
        this.a = owner;
        this.b = code;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (b == 8) {
            ((BaseAdsActivity) a).reloadAds();
        } else if (b == 9) {
            ((BaseAdsFragment) a).initAllNativeAds();
        }
    }
}
