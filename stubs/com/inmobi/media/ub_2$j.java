// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the ad web view's chrome client dialogs: a JS result or a geolocation prompt, answered by
// the button the user clicks.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

public class ub_2$j {
    public static void a(JsResult result, DialogInterface dialog, int which) { result.confirm(); }

    public static void b(JsResult result, DialogInterface dialog, int which) { result.cancel(); }

    public static void c(JsResult result, DialogInterface dialog, int which) { result.confirm(); }

    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) { callback.invoke(origin, true, false); }

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) { callback.invoke(origin, false, false); }

}
