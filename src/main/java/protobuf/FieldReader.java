package protobuf;

import mg.g_2;

import app.reflect.x0_2;

/**
 * Descriptor types differ by method. The byte, char, double, short and message reads take x0_2 and
 * the rest take g_2, so one descriptor object may not fit every call.
 */
public interface FieldReader {
    byte readByte(x0_2 descriptor, int i);

    char readChar(x0_2 descriptor, int i);

    double readDouble(x0_2 descriptor, int i);

    int readEnum(g_2 descriptor, int i);

    Object readExtension(g_2 descriptor, int i, lg.a_2 strategy, Object obj);

    float readFloat(g_2 descriptor, int i);

    MessageReader readMessage(x0_2 descriptor, int i);

    Object readNestedExtension(g_2 descriptor, int i, lg.b_2 serializer, Object obj);

    short readShort(x0_2 descriptor, int i);

    String readString(g_2 descriptor, int i);

    int readTag(g_2 descriptor);

    rg.a_2 getUnknownFields();

    void clearMessage(g_2 descriptor);

    void finish();

    boolean readBoolean(g_2 descriptor, int i);

    long readLong(g_2 descriptor, int i);
}
