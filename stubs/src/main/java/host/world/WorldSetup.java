// Stand-in host world setup: biomes, biome sources and structures with their tags.
package host.world;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

public final class WorldSetup {
    public final MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
    public final MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.f_256944_);
    public final BiomeSource overworld, nether;

    public WorldSetup() {
        List<Holder<Biome>> surface = biomes("plains", "forest", "desert", "dark_forest", "taiga");
        List<Holder<Biome>> caves = biomes("dripstone_caves", "lush_caves", "deep_dark");
        List<Holder<Biome>> hell = biomes("nether_wastes", "soul_sand_valley", "crimson_forest", "warped_forest", "basalt_deltas");
        List<Holder<Biome>> overworldAll = new ArrayList<>(surface);
        overworldAll.addAll(caves);
        tag(biomes, "minecraft:is_overworld", overworldAll);
        tag(biomes, "minecraft:is_nether", hell);
        overworld = new BiomeSource(surface, caves);
        nether = new BiomeSource(hell, List.of());
        Holder<Structure> mansion = structure("minecraft:mansion", List.of(surface.get(3)), 40, 10, 1001, 40, 63);
        Holder<Structure> treasure = structure("minecraft:buried_treasure", surface, 6, 2, 1002, 4, 60);
        structure("minecraft:fortress", hell, 20, 4, 2001, 48, 64);
        structure("minecraft:bastion_remnant", hell.subList(0, 4), 20, 4, 2002, 32, 64);
        Holder<Structure> labyrinth = structure("dungeonnowloading:labyrinth", List.of(caves.get(0), caves.get(2)), 24, 6, 3001, 40, -20);
        Holder<Structure> temple = structure("dungeonnowloading:temple_of_duality", List.of(surface.get(0), surface.get(2)), 32, 8, 3002, 24, 63);
        tag(structures, "minecraft:on_treasure_maps", List.of(treasure));
        tag(structures, "minecraft:on_woodland_explorer_maps", List.of(mansion));
        tag(structures, "dungeonnowloading:labyrinth", List.of(labyrinth));
        tag(structures, "dungeonnowloading:temple_of_duality", List.of(temple));
    }

    private List<Holder<Biome>> biomes(String... ids) {
        List<Holder<Biome>> list = new ArrayList<>();
        for (String id : ids) {
            list.add(biomes.register(id, new Biome()));
        }
        return list;
    }

    private Holder<Structure> structure(String id, List<Holder<Biome>> in, int spacing, int separation, int salt, int size, int y) {
        return structures.register(id, new Structure(HolderSet.direct(in),
                new RandomSpreadStructurePlacement(spacing, separation, salt), size, y));
    }

    @SuppressWarnings("unchecked")
    private static <T> void tag(MappedRegistry<T> registry, String id, List<Holder<T>> members) {
        registry.bindTag(id, (List<Holder.Reference<T>>) (List<?>) members);
    }
}
