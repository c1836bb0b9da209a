/*
 * Holds JSON object members in a LinkedTreeMap, which keeps insertion order; equality and hash
 * code come straight from that map.
 */
package gson.model;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObject extends JsonElement {

    public final LinkedTreeMap members;

    public JsonObject() {
        members = new LinkedTreeMap<>();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof JsonObject && ((JsonObject) o).members.equals(members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }

}
