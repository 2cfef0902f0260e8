// Stand-in for Minecraft's BoundingBox.
package net.minecraft.world.level.levelgen.structure;

/**
 * Inverted bounds are kept as given here, so containment tests on them fail, while Minecraft's
 * constructor reorders them.
 */
public record BoundingBox(int m_162395_, int m_162396_, int m_162398_, int m_162399_, int m_162400_, int m_162401_) {
    public boolean m_260866_(int x, int y, int z) { return x >= m_162395_ && x <= m_162399_ && z >= m_162398_ && z <= m_162401_ && y >= m_162396_ && y <= m_162400_; }
}
