/*
 * Base type of the JSON tree; it offers a checked cast to JsonPrimitive and turns any element into
 * JSON text for toString.
 */
package gson.model;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

import util.HiltPreconditions;

public abstract class JsonElement {

    public final JsonPrimitive getAsJsonPrimitive() {
        if (!(this instanceof JsonPrimitive)) {
            // Any other subtype, such as JsonNull, JsonObject or JsonArray, fails here with this
            // message rather than with a ClassCastException.
            throw new IllegalStateException("Not a JSON Primitive: " + this);
        }
        return (JsonPrimitive) this;
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets the writer accept output that strict mode rejects, such as NaN or
            // infinite numbers.
            jsonWriter.setLenient(true);
            HiltPreconditions.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

}
