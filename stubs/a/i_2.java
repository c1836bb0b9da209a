// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: IEngagementSignalsCallback, the
// engagement events a browser reports.
package a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface i_2 extends IInterface {
    String U0 = "android.support.customtabs.IEngagementSignalsCallback";

    void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) throws RemoteException;

    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) throws RemoteException;

    void onSessionEnded(boolean didUserInteract, Bundle extras) throws RemoteException;
}
