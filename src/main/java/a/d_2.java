// Stand-in for androidx.browser (Custom Tabs; not served by Maven Central here), R8 names: ICustomTabsService.Stub.Proxy,
// the service as a client in another process sees it. Without the browser library's transaction
// table no call reaches the remote side: each reports failure.
package a;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

import customtabs.CallbackStub;

public class d_2 implements f {
    private final IBinder remote;

    public d_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean b(c_2 callback, Uri postMessageOrigin) {
        return false;
    }

    @Override
    public boolean j(CallbackStub callback) {
        return false;
    }

    @Override
    public boolean k(c_2 callback, Uri postMessageOrigin, Bundle extras) {
        return false;
    }

    @Override
    public boolean l(c_2 callback, IBinder engagementSignalsCallback, Bundle extras) {
        return false;
    }

    @Override
    public boolean o(c_2 callback, Bundle extras) {
        return false;
    }

    @Override
    public boolean t(long flags) {
        return false;
    }

    @Override
    public boolean v(c_2 callback, Uri url, Bundle extras, ArrayList otherLikelyBundles) {
        return false;
    }

    // -3 is CustomTabsService.RESULT_FAILURE_REMOTE_ERROR
    @Override
    public int x(c_2 callback, String message, Bundle extras) {
        return -3;
    }
}
