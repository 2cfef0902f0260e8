// Stand-in for Minecraft: a structure (biomes, placement, half size and generation height).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public class Structure {
    private final HolderSet<Biome> biomes;
    public final StructurePlacement placement;
    public final int size, y;

    public Structure(HolderSet<Biome> biomes, StructurePlacement placement, int size, int y) {
        this.biomes = biomes;
        this.placement = placement;
        this.size = size;
        this.y = y;
    }

    public HolderSet<Biome> m_226559_() {
        return biomes;
    }
}
