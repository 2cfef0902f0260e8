// Stand-in for Minecraft's SectionPos: block to chunk coordinate.
package net.minecraft.core;

public final class SectionPos {
    public static int m_123171_(int block) { return block >> 4; }
}
