// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: IEngagementSignalsCallback.Stub.Proxy,
// the engagement callback of another process. Without the browser library's transaction table the
// events are not delivered there.
package a;

import android.os.Bundle;
import android.os.IBinder;

public class g_2 implements i_2 {
    private final IBinder remote;

    public g_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) {
    }

    @Override
    public void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {
    }

    @Override
    public void onSessionEnded(boolean didUserInteract, Bundle extras) {
    }
}
