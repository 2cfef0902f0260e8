// Stand-in for Minecraft: a structure (biomes, placement, half size and generation height).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

public record Structure(HolderSet<Biome> m_226559_, RandomSpreadStructurePlacement placement, int size, int y) {
}
