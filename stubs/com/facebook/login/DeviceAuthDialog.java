// Stand-in for the Meta (Facebook) login SDK: DeviceAuthDialog; E() is its cancel, which closes it.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    public static int l;

    public void E() {
        dismissAllowingStateLoss();
    }
}
