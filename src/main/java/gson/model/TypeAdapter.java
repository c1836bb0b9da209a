/*
 * Base for adapters that read and write one value with Gson streams; nullSafe builds a new
 * NullSafeTypeAdapter around this adapter on each call.
 */
package gson.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class TypeAdapter {

    public abstract Object read(JsonReader in);

    public abstract void write(JsonWriter out, Object value);

    public final NullSafeTypeAdapter nullSafe() {
        return new NullSafeTypeAdapter(this, 2);
    }

}
