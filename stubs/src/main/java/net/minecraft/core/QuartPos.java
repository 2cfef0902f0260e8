// Stand-in for Minecraft's QuartPos: block to 4-block biome cell.
package net.minecraft.core;

public final class QuartPos {
    public static int m_175400_(int block) { return block >> 2; }
}
