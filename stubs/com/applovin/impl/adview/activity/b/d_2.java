// Stand-in for the AppLovin SDK internals (com.applovin.impl, R8 names): the full-screen ad
// presenter; v() is the click bridge its close button uses. Nothing is shown.
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.sdk.n_2;

public class d_2 {
    public static void v(d_2 presenter, Activity activity, n_2 sdk, View view) {
    }
}
