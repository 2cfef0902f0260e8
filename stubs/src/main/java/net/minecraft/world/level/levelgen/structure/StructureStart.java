// Stand-in for Minecraft: a structure start; invalid when it has no box.
package net.minecraft.world.level.levelgen.structure;

public record StructureStart(BoundingBox m_73601_) {
    public boolean m_73603_() { return m_73601_ != null; }
}
