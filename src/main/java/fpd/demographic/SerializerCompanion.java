/*
 * Returns the shared DateSelectFile.INSTANCE; the marker constructor just delegates to the private
 * one.
 */
package fpd.demographic;

public final class SerializerCompanion {
    private SerializerCompanion() {}

    public SerializerCompanion(vf.c_2 marker) {
        this();
    }

    public final lg.b_2 serializer() {
        return DateSelectFile.INSTANCE;
    }
}
