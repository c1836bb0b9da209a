// Stand-in for androidx.browser (Custom Tabs; the served library holds these only under its own names and signatures), R8 names: EngagementSignalsCallback.
package o;

import android.os.Bundle;

public interface u {
    void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras);

    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras);

    void onSessionEnded(boolean didUserInteract, Bundle extras);
}
