/*
 * Registers a RawEventListener on the given AppMeasurementSdk at construction and holds the sink
 * that listener writes to.
 */
package analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import d4.b_2;

public final class RawEventTracker {
    public final b_2 sink;

    public RawEventTracker(AppMeasurementSdk appMeasurementSdk, b_2 sink) {
        this.sink = sink;
        appMeasurementSdk.registerOnMeasurementEventListener(new RawEventListener(this));
    }
}
