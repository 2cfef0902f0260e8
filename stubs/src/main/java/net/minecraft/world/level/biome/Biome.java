// Stand-in for Minecraft: a biome (identity only; its holder carries key and tags).
package net.minecraft.world.level.biome;

public class Biome {
}
