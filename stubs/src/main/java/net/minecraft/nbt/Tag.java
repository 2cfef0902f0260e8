// Stand-in for Minecraft's NBT Tag: type id, copy, binary payload.
package net.minecraft.nbt;

import java.io.*;

public interface Tag {
    byte m_7060_();
    Tag m_6426_();
    void write(DataOutput out) throws IOException;
}
