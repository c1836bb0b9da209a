package protobuf;

import mg.g_2;

/**
 * Values are read without a descriptor. Only readInt, getNestedReader and getReader take one.
 */
public interface MessageReader {
    boolean hasNext();

    boolean readBoolean();

    byte readByte();

    char readChar();

    double readDouble();

    int readEnum();

    int readInt(g_2 descriptor);

    FieldReader getNestedReader(g_2 descriptor);

    float readFloat();

    MessageReader getReader(g_2 descriptor);

    long readLong();

    Object readObject(lg.a_2 strategy);

    short readShort();

    String readString();

    rg.a_2 getUnknownFields();

    void finish();
}
