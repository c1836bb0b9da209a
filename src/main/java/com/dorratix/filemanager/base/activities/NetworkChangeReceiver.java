package com.dorratix.filemanager.base.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorratix.filemanager.base.fragment.BaseAdsFragment;

/**
 * Connectivity receiver of the ad screens: when the network changes, the owner's native ads are
 * loaded again (a BaseAdsActivity or a BaseAdsFragment).
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final Object owner;

    public NetworkChangeReceiver(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner instanceof BaseAdsActivity) {
            ((BaseAdsActivity) owner).reloadAds();
        } else {
            ((BaseAdsFragment) owner).initAllNativeAds();
        }
    }
}
