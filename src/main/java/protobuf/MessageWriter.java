/*
 * Writer counterpart that appends values without field indexes. writeField is the only write that
 * takes a descriptor and an index; getNested opens a MessageWriter, and getMessageWriter or
 * getNestedWriter opens a FieldWriter for a descriptor.
 */
package protobuf;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface MessageWriter {
    void writeBoolean(boolean z);

    void writeByte(byte b);

    void writeChar(char c);

    void writeDouble(double d);

    void writeField(SerialDescriptor descriptor, int i);

    void writeFloat(float f);

    void writeInt(int i);

    void writeLong(long j);

    void writeObject(kotlinx.serialization.KSerializer serializer, Object obj);

    void writeShort(short s);

    void writeString(String str);

    kotlinx.serialization.modules.SerializersModule getUnknownFields();

    void endMessage();

    FieldWriter getMessageWriter(SerialDescriptor descriptor);

    MessageWriter getNested(SerialDescriptor descriptor);

    FieldWriter getNestedWriter(SerialDescriptor descriptor);

    void finish();
}
