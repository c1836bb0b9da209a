package protobuf;

import mg.g_2;

/**
 * Values are written bare in call order. Only writeField and the getters take a descriptor, and
 * endMessage and finish are separate calls.
 */
public interface MessageWriter {
    void writeBoolean(boolean z);

    void writeByte(byte b);

    void writeChar(char c);

    void writeDouble(double d);

    void writeField(g_2 descriptor, int i);

    void writeFloat(float f);

    void writeInt(int i);

    void writeLong(long j);

    void writeObject(lg.b_2 serializer, Object obj);

    void writeShort(short s);

    void writeString(String str);

    rg.a_2 getUnknownFields();

    void endMessage();

    FieldWriter getMessageWriter(g_2 descriptor);

    MessageWriter getNested(g_2 descriptor);

    FieldWriter getNestedWriter(g_2 descriptor);

    void finish();
}
