/*
 * Singleton JSON null; any two JsonNull instances compare equal and share a hash code taken from
 * the class.
 */
package gson.model;

public final class JsonNull extends JsonElement {

    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public boolean equals(Object obj) {
        return (this == obj) || (obj instanceof JsonNull);
    }

    @Override
    public int hashCode() {
        return JsonNull.class.hashCode();
    }

}
