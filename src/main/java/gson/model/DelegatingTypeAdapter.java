/*
 * Forwards reads and writes to the TypeAdapter in the public delegate field, which must be
 * assigned before first use; until then both methods throw IllegalStateException.
 */
package gson.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class DelegatingTypeAdapter extends TypeAdapter {

    public TypeAdapter delegate;

    @Override public Object read(JsonReader in) {
        // Reads the field once, so the null check and the call use the same adapter.
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.read(in);
    }

    @Override public void write(JsonWriter out, Object value) {
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        delegate.write(out, value);
    }
}
