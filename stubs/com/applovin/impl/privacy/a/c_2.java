// Stand-in for the AppLovin SDK internals (com.applovin.impl, R8 names): the privacy policy dialog;
// g() is its link button bridge.
package com.applovin.impl.privacy.a;

import android.content.DialogInterface;
import android.net.Uri;

public class c_2 {
    public static void g(c_2 dialog, Uri uri, DialogInterface dialogInterface, int which) {
    }
}
