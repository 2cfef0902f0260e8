// Stand-in for Minecraft: finds the structure start whose box holds a position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.*;

public record StructureManager(ServerLevel level) {
    /**
     * Recomputes a cube from placement instead of reading Minecraft's stored chunk references.
     */
    public StructureStart m_220524_(BlockPos pos, Structure structure) {
        var spread = structure.placement();
        int spacing = spread.m_205003_(), s = structure.size(), y = structure.y();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                ChunkPos c = spread.m_227008_(level.m_7726_().m_255415_().m_254887_(), (pos.m_123341_() >> 4) + dx * spacing,
                        (pos.m_123343_() >> 4) + dz * spacing);
                var box = new BoundingBox(c.m_151390_() - s, y - s, c.m_151393_() - s, c.m_151390_() + s, y + s, c.m_151393_() + s);
                if (box.m_260866_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) && level.m_7726_().m_8481_().canStart(structure, c)) {
                    return new StructureStart(box);
                }
            }
        }
        return new StructureStart(null);
    }
}
