// Stand-in for Minecraft: the seed and the placements of the structures a level's biomes allow.
package net.minecraft.world.level.chunk;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public record ChunkGeneratorStructureState(long m_254887_, BiomeSource source) {
    public List<StructurePlacement> m_255260_(Holder<Structure> structure) {
        var biomes = structure.m_203334_().m_226559_();
        return source.possibleBiomes().stream().anyMatch(biomes::m_203333_) ? List.of(structure.m_203334_().placement()) : List.of();
    }
}
