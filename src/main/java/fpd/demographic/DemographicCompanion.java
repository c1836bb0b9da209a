/*
 * Returns the shared DemographicSerializer.INSTANCE; the marker constructor just delegates to the
 * private one.
 */
package fpd.demographic;

public final class DemographicCompanion {
    private DemographicCompanion() {}

    public DemographicCompanion(vf.c_2 marker) {
        this();
    }

    public final lg.b_2 serializer() {
        return DemographicSerializer.INSTANCE;
    }
}
