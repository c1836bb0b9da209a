// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: the EngagementSignalsCallback
// that forwards each event to a callback binder.
package f3;

import android.os.Bundle;
import android.os.RemoteException;

import a.i_2;
import o.u;

public class b_2 implements u {
    private final i_2 target;
    public final int kind;

    public b_2(i_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) {
        try {
            target.onVerticalScrollEvent(isDirectionUp, extras);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {
        try {
            target.onGreatestScrollPercentageIncreased(scrollPercentage, extras);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onSessionEnded(boolean didUserInteract, Bundle extras) {
        try {
            target.onSessionEnded(didUserInteract, extras);
        } catch (RemoteException ignored) {
        }
    }
}
