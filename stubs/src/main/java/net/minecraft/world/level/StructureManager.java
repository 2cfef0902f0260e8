// Stand-in for Minecraft: finds the structure start whose box holds a position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.placement.*;

public class StructureManager {
    private final ServerLevel level;

    public StructureManager(ServerLevel level) {
        this.level = level;
    }

    public StructureStart m_220524_(BlockPos pos, Structure structure) {
        ChunkGeneratorStructureState state = level.m_7726_().m_255415_();
        for (StructurePlacement placement : state.placements(structure)) {
            if (!(placement instanceof RandomSpreadStructurePlacement spread)) {
                continue;
            }
            int spacing = spread.m_205003_(), s = structure.size;
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    ChunkPos c = spread.m_227008_(state.m_254887_(), (pos.m_123341_() >> 4) + dx * spacing, (pos.m_123343_() >> 4) + dz * spacing);
                    BoundingBox box = new BoundingBox(c.m_151390_() - s, structure.y - s, c.m_151393_() - s,
                            c.m_151390_() + s, structure.y + s, c.m_151393_() + s);
                    if (box.m_260866_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                            && level.m_7726_().m_8481_().canStart(level, structure, c)) {
                        return new StructureStart(box);
                    }
                }
            }
        }
        return StructureStart.INVALID;
    }
}
