package protobuf;

import kotlinx.serialization.descriptors.SerialDescriptor;


/**
 * Descriptor types differ by method. The byte, char, double, short and message reads take SerialDescriptor and
 * the rest take SerialDescriptor, so one descriptor object may not fit every call.
 */
public interface FieldReader {
    byte readByte(SerialDescriptor descriptor, int i);

    char readChar(SerialDescriptor descriptor, int i);

    double readDouble(SerialDescriptor descriptor, int i);

    int readEnum(SerialDescriptor descriptor, int i);

    Object readExtension(SerialDescriptor descriptor, int i, kotlinx.serialization.DeserializationStrategy strategy, Object obj);

    float readFloat(SerialDescriptor descriptor, int i);

    MessageReader readMessage(SerialDescriptor descriptor, int i);

    Object readNestedExtension(SerialDescriptor descriptor, int i, kotlinx.serialization.KSerializer serializer, Object obj);

    short readShort(SerialDescriptor descriptor, int i);

    String readString(SerialDescriptor descriptor, int i);

    int readTag(SerialDescriptor descriptor);

    kotlinx.serialization.modules.SerializersModule getUnknownFields();

    void clearMessage(SerialDescriptor descriptor);

    void finish();

    boolean readBoolean(SerialDescriptor descriptor, int i);

    long readLong(SerialDescriptor descriptor, int i);
}
