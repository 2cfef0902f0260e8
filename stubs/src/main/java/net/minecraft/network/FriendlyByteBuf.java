// Stand-in for Minecraft's FriendlyByteBuf: var ints and binary NBT over a byte array.
package net.minecraft.network;

import java.io.*;
import net.minecraft.nbt.*;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    /**
     * Reads only the bytes given to the constructor and never what this buffer wrote, unlike
     * Minecraft's single Netty buffer.
     */
    private final DataInputStream in;

    public FriendlyByteBuf() { this(new byte[0]); }
    public FriendlyByteBuf(byte[] data) { in = new DataInputStream(new ByteArrayInputStream(data)); }
    public byte[] toByteArray() { return bytes.toByteArray(); }

    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) bytes.write(value & 0x7F | 0x80);
        bytes.write(value);
        return this;
    }

    public int m_130242_() {
        try {
            int value = 0;
            // No five-byte limit applies; Minecraft throws on an oversized VarInt.
            for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) value |= ((b = in.readUnsignedByte()) & 0x7F) << shift;
            return value;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            if (tag == null) out.writeByte(0);
            else NbtIo.write(tag, out);
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public CompoundTag m_130260_() {
        try {
            in.mark(1);
            if (in.readByte() == 0) return null;
            in.reset();
            return NbtIo.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
