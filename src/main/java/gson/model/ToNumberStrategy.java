/*
 * Reads a number from a JsonReader; each implementation chooses the Number type it returns.
 */
package gson.model;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface ToNumberStrategy {

    public abstract Number readNumber(JsonReader jsonreader) throws IOException;

}
