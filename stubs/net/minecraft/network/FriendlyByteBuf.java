// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

/** Reads and writes on a netty ByteBuf, with the game's helpers for strings, enums, UUIDs and dates. */
public class FriendlyByteBuf {
    /**
     * The game's class extends ByteBuf and so has all of its methods; this one wraps a ByteBuf and
     * passes on only the methods listed here.
     */
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) { source.writeByte(value & 127 | 128); value >>>= 7; }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 128) == 128);
        return value;
    }

    public FriendlyByteBuf m_130070_(String string) { return m_130072_(string, 32767); }

    public FriendlyByteBuf m_130072_(String string, int maxLength) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The game throws netty's EncoderException for an oversized string, not
        // IllegalArgumentException.
        if (bytes.length > maxLength * 3) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() { return m_130136_(32767); }

    public String m_130136_(int maxLength) {
        int length = m_130242_();
        // These checks throw IllegalStateException here, where the game throws netty's
        // DecoderException.
        if (length > maxLength * 4) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + ")");
        if (length < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        String s = source.toString(source.readerIndex(), length, StandardCharsets.UTF_8);
        source.readerIndex(source.readerIndex() + length);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130077_(UUID uuid) {
        source.writeLong(uuid.getMostSignificantBits());
        source.writeLong(uuid.getLeastSignificantBits());
        return this;
    }
    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    public FriendlyByteBuf m_130075_(Date date) { source.writeLong(date.getTime()); return this; }
    public Date m_130282_() { return new Date(source.readLong()); }

    public int readableBytes() { return source.readableBytes(); }
    public short readUnsignedByte() { return source.readUnsignedByte(); }
    public boolean readBoolean() { return source.readBoolean(); }
    public char readChar() { return source.readChar(); }
    public int readInt() { return source.readInt(); }
    public long readLong() { return source.readLong(); }
    public float readFloat() { return source.readFloat(); }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf writeByte(int value) { source.writeByte(value); return this; }
    public FriendlyByteBuf writeBoolean(boolean value) { source.writeBoolean(value); return this; }
    public FriendlyByteBuf writeChar(int value) { source.writeChar(value); return this; }
    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public FriendlyByteBuf writeLong(long value) { source.writeLong(value); return this; }
    public FriendlyByteBuf writeFloat(float value) { source.writeFloat(value); return this; }
    public FriendlyByteBuf writeDouble(double value) { source.writeDouble(value); return this; }
}
