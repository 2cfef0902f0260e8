// Stand-in for Minecraft: one start chunk per spacing x spacing region, offset by a seeded random.
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

public record RandomSpreadStructurePlacement(int spacing, int separation, int salt) implements StructurePlacement {
    public int m_205003_() { return spacing; }

    public ChunkPos m_227008_(long seed, int chunkX, int chunkZ) {
        int rx = Math.floorDiv(chunkX, spacing), rz = Math.floorDiv(chunkZ, spacing);
        // Seeds java.util.Random from a hash, not Minecraft's salted worldgen random, so positions
        // differ.
        Random random = new Random(Climate.mix(seed + salt, rx, rz));
        return new ChunkPos(rx * spacing + random.nextInt(spacing - separation), rz * spacing + random.nextInt(spacing - separation));
    }

    public boolean m_255071_(ChunkGeneratorStructureState state, int chunkX, int chunkZ) {
        return m_227008_(state.m_254887_(), chunkX, chunkZ).equals(new ChunkPos(chunkX, chunkZ));
    }

    public BlockPos m_227039_(ChunkPos chunk) { return new BlockPos(chunk.f_45578_ << 4, 0, chunk.f_45579_ << 4); }
}
