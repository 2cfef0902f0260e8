// Stand-in for Minecraft: the seed and the placements of the structures a level's biomes allow.
package net.minecraft.world.level.chunk;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public class ChunkGeneratorStructureState {
    private final long seed;
    private final BiomeSource source;

    public ChunkGeneratorStructureState(long seed, BiomeSource source) {
        this.seed = seed;
        this.source = source;
    }

    public List<StructurePlacement> m_255260_(Holder<Structure> structure) {
        return placements(structure.m_203334_());
    }

    public List<StructurePlacement> placements(Structure structure) {
        for (var biome : structure.m_226559_()) {
            if (source.possibleBiomes().contains(biome)) {
                return List.of(structure.placement);
            }
        }
        return List.of();
    }

    public long m_254887_() {
        return seed;
    }
}
