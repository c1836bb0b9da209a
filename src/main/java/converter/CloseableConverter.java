/*
 * Converter that closes a non-null k0_2 input and returns null; the Object overload casts first.
 */
package converter;

import sg.k0_2;

public final class CloseableConverter implements Converter {
    @Override
    public Object convert(Object obj) {
        return convert((k0_2) obj);
    }

    public Void convert(k0_2 value) {
        if (value != null) {
            value.close();
        }
        return null;
    }
}
