// Stand-in for Minecraft: where a structure may start.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

public interface StructurePlacement {
    boolean m_255071_(ChunkGeneratorStructureState state, int chunkX, int chunkZ);

    default BlockPos m_227039_(ChunkPos chunk) {
        return new BlockPos(chunk.f_45578_ << 4, 0, chunk.f_45579_ << 4);
    }
}
