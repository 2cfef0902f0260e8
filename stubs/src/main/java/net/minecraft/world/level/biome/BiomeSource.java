// Stand-in for Minecraft: a biome source; biomes in 256-block cells hashed from the seed, caves below y 48.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Holder;

public class BiomeSource {
    private final List<Holder<Biome>> surface, underground, all;

    public BiomeSource(List<Holder<Biome>> surface, List<Holder<Biome>> underground) {
        this.surface = surface;
        this.underground = underground;
        all = Stream.concat(surface.stream(), underground.stream()).toList();
    }

    /**
     * Returns an ordered list; Minecraft's returns a set.
     */
    public List<Holder<Biome>> possibleBiomes() { return all; }

    public Holder<Biome> m_203407_(int qx, int qy, int qz, Climate.Sampler sampler) {
        boolean deep = !underground.isEmpty() && qy < 12;
        List<Holder<Biome>> from = deep ? underground : surface;
        long h = Climate.mix(sampler.seed() + (deep ? (qy < 0 ? 2 : 1) : 0), Math.floorDiv(qx, 64), Math.floorDiv(qz, 64));
        return from.get((int) Math.floorMod(h, (long) from.size()));
    }
}
