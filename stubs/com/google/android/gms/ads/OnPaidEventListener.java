// Stand-in for the Google Mobile Ads SDK (AdMob): paid-event (impression revenue) listener.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
