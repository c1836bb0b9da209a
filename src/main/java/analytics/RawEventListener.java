/*
 * Forwards each measurement event that has a non-null origin and a name outside
 * CategoryRepository.excludedEvents to the owner's sink, as a Bundle holding its name, timestamp
 * and params.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class RawEventListener implements AppMeasurementSdk.OnEventListener {
    public final RawEventTracker owner;

    public RawEventListener(RawEventTracker rawEventTracker) {
        this.owner = rawEventTracker;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        if (origin == null || CategoryRepository.excludedEvents.contains(name)) {
            return;
        }
        // The keys name, timestampInMillis and params carry the event's values as received.
        Bundle event = new Bundle();
        event.putString("name", name);
        event.putLong("timestampInMillis", timestampInMillis);
        event.putBundle("params", params);
        this.owner.sink.s(3, event);
    }
}
