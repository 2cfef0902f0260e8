// Stand-in for Minecraft's NbtIo: the binary form of a compound tag.
package net.minecraft.nbt;

import java.io.*;

public final class NbtIo {
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != 10) throw new IOException("Root tag must be a compound, was " + id);
        in.readUTF();
        return (CompoundTag) payload(id, in);
    }

    /**
     * Byte, int and long arrays (types 7, 11, 12) throw here, though Minecraft's NbtIo reads them.
     */
    private static Tag payload(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return new NumericTag(1, in.readByte());
            case 2: return new NumericTag(2, in.readShort());
            case 3: return new NumericTag(3, in.readInt());
            case 4: return new NumericTag(4, in.readLong());
            case 5: return new NumericTag(5, in.readFloat());
            case 6: return new NumericTag(6, in.readDouble());
            case 8: return new StringTag(in.readUTF());
            case 9:
                byte type = in.readByte();
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) list.add(payload(type, in));
                return list;
            case 10:
                CompoundTag c = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) c.m_128365_(in.readUTF(), payload(t, in));
                return c;
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
