// Stand-in for an R8 outline class under the AppLovin SDK's bundled ExoPlayer names: the app
// calls PopupMenu.setForceShowIcon(true) (API 29) through h0_2.s; this hands on to that call.
package com.applovin.exoplayer2.b;

import android.widget.PopupMenu;

public final class h0_2 {
    private h0_2() {}

    public static void s(PopupMenu popupMenu) { popupMenu.setForceShowIcon(true); }
}
