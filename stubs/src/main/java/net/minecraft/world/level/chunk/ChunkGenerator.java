// Stand-in for Minecraft: a chunk generator's biome source and the ring search for the nearest structure.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.structure.Structure;

public record ChunkGenerator(BiomeSource m_62218_, Climate.Sampler sampler) {
    public static int searches;

    public Holder<Biome> biomeAt(int x, int y, int z) { return m_62218_.m_203407_(QuartPos.m_175400_(x), QuartPos.m_175400_(y), QuartPos.m_175400_(z), sampler); }
    public boolean canStart(Structure structure, ChunkPos chunk) { return structure.m_226559_().m_203333_(biomeAt(chunk.m_151390_(), structure.y(), chunk.m_151393_())); }

    /**
     * Ignores skipKnown; Minecraft then skips starts that can no longer be referenced.
     */
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> structures, BlockPos origin,
            int radius, boolean skipKnown) {
        searches++;
        ChunkGeneratorStructureState state = level.m_7726_().m_255415_();
        int cx = origin.m_123341_() >> 4, cz = origin.m_123343_() >> 4;
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE;
        for (Holder<Structure> holder : structures) {
            if (state.m_255260_(holder).isEmpty()) continue;
            var spread = holder.m_203334_().placement();
            int spacing = spread.m_205003_();
            boolean hit = false;
            for (int r = 0; r <= radius && !hit; r++) {
                for (int dx = -r; dx <= r; dx++) {
                    for (int dz = -r; dz <= r; dz += Math.abs(dx) == r ? 1 : 2 * r) {
                        ChunkPos chunk = spread.m_227008_(state.m_254887_(), cx + dx * spacing, cz + dz * spacing);
                        // Checks only the biome at one point, not whether Minecraft would generate
                        // a start there.
                        if (canStart(holder.m_203334_(), chunk)) {
                            BlockPos pos = spread.m_227039_(chunk);
                            double dist = Math.pow(pos.m_123341_() - origin.m_123341_(), 2) + Math.pow(pos.m_123343_() - origin.m_123343_(), 2);
                            hit = true;
                            if (dist < bestDist) {
                                bestDist = dist;
                                best = Pair.of(pos, holder);
                            }
                        }
                    }
                }
            }
        }
        return best;
    }
}
