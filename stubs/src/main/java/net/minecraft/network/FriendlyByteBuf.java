// Stand-in for Minecraft's FriendlyByteBuf: var ints and binary NBT over a byte array.
package net.minecraft.network;

import java.io.*;
import net.minecraft.nbt.*;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    public FriendlyByteBuf() {
        in = null;
    }

    public FriendlyByteBuf(byte[] data) {
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    public FriendlyByteBuf m_130130_(int value) {
        try {
            while ((value & ~0x7F) != 0) {
                out.writeByte(value & 0x7F | 0x80);
                value >>>= 7;
            }
            out.writeByte(value);
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int m_130242_() {
        try {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                byte b = in.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
                if (shift > 28) {
                    throw new IllegalStateException("VarInt too big");
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            if (tag == null) {
                out.writeByte(0);
            } else {
                NbtIo.write(tag, out);
            }
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public CompoundTag m_130260_() {
        try {
            in.mark(1);
            if (in.readByte() == 0) {
                return null;
            }
            in.reset();
            return NbtIo.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
