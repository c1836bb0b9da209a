/*
 * Single-method conversion contract whose implementations may throw IOException.
 */
package converter;

import java.io.IOException;

public interface Converter {
    Object convert(Object obj) throws IOException;
}
