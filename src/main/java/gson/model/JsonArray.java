/*
 * Holds JSON array elements in an ArrayList; equality, hash code and iteration all come from that
 * list, so two arrays are equal when their elements match in the same order.
 */
package gson.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable  {

    public final ArrayList elements;

    public JsonArray() {
        elements = new ArrayList();
    }

    @Override public boolean equals(Object o) {
        return o == this || o instanceof JsonArray
                && ((JsonArray) o).elements.equals(elements);
    }

    @Override public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public Iterator iterator() {
        return elements.iterator();
    }

}
