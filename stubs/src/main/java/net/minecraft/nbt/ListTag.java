// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

public class ListTag implements Tag {
    final List<Tag> items = new ArrayList<>();

    /**
     * Any tag type is accepted; Minecraft's ListTag rejects an element whose type differs from the
     * list's.
     */
    public void add(Tag tag) { items.add(tag); }
    public Tag get(int i) { return items.get(i); }
    @Override public byte m_7060_() { return 9; }

    @Override
    public Tag m_6426_() {
        ListTag copy = new ListTag();
        items.forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(items.isEmpty() ? 0 : items.get(0).m_7060_());
        out.writeInt(items.size());
        for (Tag t : items) t.write(out);
    }

    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.items.equals(items); }
    @Override public int hashCode() { return items.hashCode(); }
    @Override public String toString() { return items.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]")); }
}
