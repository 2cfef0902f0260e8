// Stand-in for Minecraft: a server level's chunk source (generator, structure state, random state).
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.RandomState;

public record ServerChunkCache(ChunkGenerator m_8481_, ChunkGeneratorStructureState m_255415_, RandomState m_214994_) {
}
