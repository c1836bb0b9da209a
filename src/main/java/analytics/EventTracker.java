/*
 * Registers a FilteredEventListener on the given AppMeasurementSdk when constructed, keeping the
 * sink and the set of event names that listener forwards.
 */
package analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import d4.b_2;

import java.util.HashSet;

public final class EventTracker {
    public final b_2 sink;
    public final HashSet eventNames;

    public EventTracker(AppMeasurementSdk appMeasurementSdk, b_2 sink) {
        this.sink = sink;
        appMeasurementSdk.registerOnMeasurementEventListener(new FilteredEventListener(this));
        this.eventNames = new HashSet();
    }
}
