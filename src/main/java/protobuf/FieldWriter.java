package protobuf;

import kotlinx.serialization.descriptors.SerialDescriptor;


/**
 * Argument order is not uniform. writeIntPair and writeString take the descriptor last and the
 * other writers take it first. The byte, char, double and short writers and getMessageWriter take
 * SerialDescriptor.
 */
public interface FieldWriter {
    void clearMessage(SerialDescriptor descriptor);

    MessageWriter getMessageWriter(SerialDescriptor descriptor, int i);

    boolean hasField(SerialDescriptor descriptor);

    void writeBoolean(SerialDescriptor descriptor, int i, boolean z);

    void writeByte(SerialDescriptor descriptor, int i, byte b);

    void writeChar(SerialDescriptor descriptor, int i, char c);

    void writeDouble(SerialDescriptor descriptor, int i, double d);

    void writeExtension(SerialDescriptor descriptor, int i, kotlinx.serialization.KSerializer serializer, Object obj);

    void writeFloat(SerialDescriptor descriptor, int i, float f);

    void writeIntPair(int i, int i2, SerialDescriptor descriptor);

    void writeLong(SerialDescriptor descriptor, int i, long j);

    void writeNestedExtension(SerialDescriptor descriptor, int i, kotlinx.serialization.KSerializer serializer, Object obj);

    void writeShort(SerialDescriptor descriptor, int i, short s);

    void writeString(int i, String str, SerialDescriptor descriptor);
}
