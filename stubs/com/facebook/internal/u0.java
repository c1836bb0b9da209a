// Stand-in for the Meta (Facebook) SDK: WebDialog (R8 name u0), a Dialog that can be cancelled.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class u0 extends Dialog {
    public static int m;

    public u0(Context context) {
        super(context);
    }
}
