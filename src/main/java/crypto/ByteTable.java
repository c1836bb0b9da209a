/*
 * Abstract Closeable base type that carries one shared static byte array.
 */
package crypto;

import java.io.Closeable;

public abstract class ByteTable implements Closeable {
    public static final byte[] TABLE = {55, 122, -68, -81, 39, 28};
}
