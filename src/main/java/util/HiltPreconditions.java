/*
 * Serializes a JsonElement tree into a streaming JsonWriter by recursion. Null references and
 * JsonNull write JSON null, and a primitive is written according to its value's type. Arrays and
 * objects open, write each child through this same method, and then close. Any other element class
 * throws IllegalArgumentException, which leaves the writer partly written.
 */
package util;

import com.google.gson.stream.JsonWriter;

import gson.model.JsonArray;
import gson.model.JsonElement;
import gson.model.JsonNull;
import gson.model.JsonObject;
import gson.model.JsonPrimitive;

import java.io.IOException;
import java.util.Map;

/**
 * Writes a JsonElement tree to a JsonWriter, as Gson's Streams.write does.
 */
public final class HiltPreconditions {

    private HiltPreconditions() {
    }

    public static void write(JsonElement element, JsonWriter out) throws IOException {
        if (element == null || element instanceof JsonNull) {
            out.nullValue();
        } else if (element instanceof JsonPrimitive) {
            Object value = ((JsonPrimitive) element).value;
            // Number and Boolean values keep their JSON type; anything else, such as a String,
            // goes through getAsString and is written quoted.
            if (value instanceof Number) {
                out.value((Number) value);
            } else if (value instanceof Boolean) {
                out.value((Boolean) value);
            } else {
                out.value(((JsonPrimitive) element).getAsString());
            }
        } else if (element instanceof JsonArray) {
            out.beginArray();
            for (Object e : (JsonArray) element) {
                write((JsonElement) e, out);
            }
            out.endArray();
        } else if (element instanceof JsonObject) {
            out.beginObject();
            for (Object o : ((JsonObject) element).members.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                out.name((String) e.getKey());
                // Inside an object, a null child that follows its name is dropped, name included,
                // when the writer does not serialize nulls.
                write((JsonElement) e.getValue(), out);
            }
            out.endObject();
        } else {
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }
}
