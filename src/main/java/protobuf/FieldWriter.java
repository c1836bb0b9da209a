package protobuf;

import mg.g_2;

import app.reflect.x0_2;

/**
 * Argument order is not uniform. writeIntPair and writeString take the descriptor last and the
 * other writers take it first. The byte, char, double and short writers and getMessageWriter take
 * x0_2.
 */
public interface FieldWriter {
    void clearMessage(g_2 descriptor);

    MessageWriter getMessageWriter(x0_2 descriptor, int i);

    boolean hasField(g_2 descriptor);

    void writeBoolean(g_2 descriptor, int i, boolean z);

    void writeByte(x0_2 descriptor, int i, byte b);

    void writeChar(x0_2 descriptor, int i, char c);

    void writeDouble(x0_2 descriptor, int i, double d);

    void writeExtension(g_2 descriptor, int i, lg.b_2 serializer, Object obj);

    void writeFloat(g_2 descriptor, int i, float f);

    void writeIntPair(int i, int i2, g_2 descriptor);

    void writeLong(g_2 descriptor, int i, long j);

    void writeNestedExtension(g_2 descriptor, int i, lg.b_2 serializer, Object obj);

    void writeShort(x0_2 descriptor, int i, short s);

    void writeString(int i, String str, g_2 descriptor);
}
