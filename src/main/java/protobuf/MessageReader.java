/*
 * Sequential reader of values that carry no field index. hasNext drives iteration, the typed reads
 * return the next value, and getReader or getNestedReader open a MessageReader or a FieldReader
 * for a descriptor.
 */
package protobuf;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface MessageReader {
    boolean hasNext();

    boolean readBoolean();

    byte readByte();

    char readChar();

    double readDouble();

    int readEnum();

    int readInt(SerialDescriptor descriptor);

    FieldReader getNestedReader(SerialDescriptor descriptor);

    float readFloat();

    MessageReader getReader(SerialDescriptor descriptor);

    long readLong();

    Object readObject(kotlinx.serialization.DeserializationStrategy strategy);

    short readShort();

    String readString();

    kotlinx.serialization.modules.SerializersModule getUnknownFields();

    void finish();
}
