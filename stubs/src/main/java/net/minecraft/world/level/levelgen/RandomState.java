// Stand-in for Minecraft: a level's random state, holding the climate sampler.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public record RandomState(Climate.Sampler m_224579_) {
}
