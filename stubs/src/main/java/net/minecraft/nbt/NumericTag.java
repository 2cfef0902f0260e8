// Stand-in for Minecraft's numeric NBT tags (byte 1, short 2, int 3, long 4, float 5, double 6) in one class.
package net.minecraft.nbt;

import java.io.*;

public record NumericTag(byte m_7060_, Number value) implements Tag {
    public NumericTag(int id, Number value) { this((byte) id, value); }
    @Override public Tag m_6426_() { return this; }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (m_7060_) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override public String toString() { return value + " bs Lfd".substring(m_7060_, m_7060_ + 1).trim(); }
}
