// Stand-in for Minecraft's numeric NBT tags (byte 1, short 2, int 3, long 4, float 5, double 6) in one class.
package net.minecraft.nbt;

import java.io.*;

public final class NumericTag implements Tag {
    private static final String SUFFIX = " bs Lfd";
    final byte id;
    final Number value;

    public NumericTag(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override
    public byte m_7060_() {
        return id;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.id == id && n.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 7 + id;
    }

    @Override
    public String toString() {
        return id == 3 ? value.toString() : value + SUFFIX.substring(id, id + 1).trim();
    }
}
