// Stand-in for Minecraft: the climate sampler, here just the seed, plus the hash the host's worldgen uses.
package net.minecraft.world.level.biome;

public final class Climate {
    public static long mix(long seed, long a, long b) {
        long h = seed ^ a * 0x9E3779B97F4A7C15L ^ b * 0xC2B2AE3D27D4EB4FL;
        h = (h ^ h >>> 31) * 0xBF58476D1CE4E5B9L;
        h = (h ^ h >>> 29) * 0x94D049BB133111EBL;
        return h ^ h >>> 32;
    }

    public record Sampler(long seed) {
    }
}
