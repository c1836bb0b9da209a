// Stand-in for androidx.browser (Custom Tabs; not served by Maven Central here), R8 names: ICustomTabsService, the calls a
// client makes on the browser's service.
package a;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

import customtabs.CallbackStub;

public interface f extends IInterface {
    String T0 = "android.support.customtabs.ICustomTabsService";

    // requestPostMessageChannel
    boolean b(c_2 callback, Uri postMessageOrigin) throws RemoteException;

    // newSession
    boolean j(CallbackStub callback) throws RemoteException;

    // requestPostMessageChannelWithExtras
    boolean k(c_2 callback, Uri postMessageOrigin, Bundle extras) throws RemoteException;

    // setEngagementSignalsCallback
    boolean l(c_2 callback, IBinder engagementSignalsCallback, Bundle extras) throws RemoteException;

    // isEngagementSignalsApiAvailable
    boolean o(c_2 callback, Bundle extras) throws RemoteException;

    // warmup
    boolean t(long flags) throws RemoteException;

    // mayLaunchUrl
    boolean v(c_2 callback, Uri url, Bundle extras, ArrayList otherLikelyBundles) throws RemoteException;

    // postMessage
    int x(c_2 callback, String message, Bundle extras) throws RemoteException;
}
