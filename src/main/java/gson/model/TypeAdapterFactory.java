/*
 * Creates a TypeAdapter for a requested TypeToken, given the Gson instance.
 */
package gson.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {

    public abstract TypeAdapter create(Gson gson, TypeToken typetoken);

}
