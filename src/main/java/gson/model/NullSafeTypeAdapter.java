/*
 * read and write check for null first and pass every other value to the delegate unchanged.
 * Because neither method declares IOException, stream failures raised here are rethrown as
 * UncheckedIOException.
 */
package gson.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Wraps an adapter so that JSON null reads as null and a null value writes as JSON null.
 */
public final class NullSafeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;
    public final int kind;

    public NullSafeTypeAdapter(TypeAdapter delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader in) {
        try {
            // peek does not consume the token, so for a non-null value the reader still stands on
            // it when the delegate reads. nextNull consumes only the null token.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) {
        if (value == null) {
            try {
                out.nullValue();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return;
        }
        delegate.write(out, value);
    }
}
