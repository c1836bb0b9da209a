/*
 * Forwards measurement events whose name is in the owner's eventNames set, passing a one-entry
 * Bundle to the owner's sink.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhc;

public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventTracker owner;

    public FilteredEventListener(EventTracker eventTracker) {
        this.owner = eventTracker;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // Names absent from the set are dropped with no output, so while the set is empty every
        // event is ignored.
        if (this.owner.eventNames.contains(name)) {
            Bundle event = new Bundle();
            zzjb excluded = CategoryRepository.excludedEvents;
            // When zzhc.zza returns non-null for the name, that result is stored under "events" in
            // place of the raw name.
            String mapped = zzhc.zza(name);
            if (mapped != null) {
                name = mapped;
            }
            event.putString("events", name);
            this.owner.sink.s(2, event);
        }
    }
}
