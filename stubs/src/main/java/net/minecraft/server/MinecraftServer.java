// Stand-in for Minecraft: the server (a small fixed world with structure tags, levels, players, maps, ticking, lifecycle events).
package net.minecraft.server;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.*;

public class MinecraftServer {
    public final Map<Integer, MapItemSavedData> maps = new HashMap<>();
    private final MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
    private final MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.f_256944_);
    private final RegistryAccess registries = new RegistryAccess();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final long seed;

    /**
     * Builds a fixed world: biomes, tags and structures are hard-coded here rather than loaded
     * from data packs as in Minecraft.
     */
    public MinecraftServer(long seed) {
        this.seed = seed;
        var surface = biomes("plains", "forest", "desert", "dark_forest", "taiga");
        var caves = biomes("dripstone_caves", "lush_caves", "deep_dark");
        var hell = biomes("nether_wastes", "soul_sand_valley", "crimson_forest", "warped_forest", "basalt_deltas");
        var overworld = new BiomeSource(surface, caves);
        biomes.bindTag("minecraft:is_overworld", overworld.possibleBiomes());
        biomes.bindTag("minecraft:is_nether", hell);
        structure("minecraft:mansion", "minecraft:on_woodland_explorer_maps", List.of(surface.get(3)), 40, 10, 1001, 40, 63);
        structure("minecraft:buried_treasure", "minecraft:on_treasure_maps", surface, 6, 2, 1002, 4, 60);
        structure("minecraft:fortress", null, hell, 20, 4, 2001, 48, 64);
        structure("minecraft:bastion_remnant", null, hell.subList(0, 4), 20, 4, 2002, 32, 64);
        structure("dungeonnowloading:labyrinth", "dungeonnowloading:labyrinth", List.of(caves.get(0), caves.get(2)), 24, 6, 3001, 40, -20);
        structure("dungeonnowloading:temple_of_duality", "dungeonnowloading:temple_of_duality", List.of(surface.get(0), surface.get(2)), 32, 8, 3002, 24, 63);
        registries.add(biomes);
        registries.add(structures);
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, overworld, 63));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, new BiomeSource(hell, List.of()), 32));
    }

    private List<Holder<Biome>> biomes(String... ids) {
        return Arrays.stream(ids).<Holder<Biome>>map(id -> biomes.register(id, new Biome())).toList();
    }

    private void structure(String id, String tag, List<Holder<Biome>> in, int spacing, int separation, int salt, int size, int y) {
        Holder<Structure> holder = structures.register(id, new Structure(HolderSet.direct(in), new RandomSpreadStructurePlacement(spacing, separation, salt), size, y));
        if (tag != null) structures.bindTag(tag, List.of(holder));
    }

    public long getSeed() { return seed; }
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public String m_129916_() { return "host"; }
    public RegistryAccess m_206579_() { return registries; }
    public List<ServerPlayer> players() { return players; }

    public ServerPlayer addPlayer(String name, ResourceKey<Level> dimension, BlockPos pos) {
        ServerPlayer player = new ServerPlayer(m_129880_(dimension), name);
        player.setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        players.add(player);
        return player;
    }

    /**
     * Posts only ServerStartingEvent; Minecraft with Forge also posts ServerAboutToStartEvent and
     * ServerStartedEvent.
     */
    public void start() { MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this)); }

    /**
     * Saves nothing and posts no ServerStoppedEvent, unlike Minecraft with Forge.
     */
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        levels.values().forEach(level -> MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level)));
    }

    /**
     * Only advances each level's game time and ticks its entities, then the players; Minecraft's
     * tick also runs chunks, weather and scheduled block ticks.
     */
    public void tick() {
        for (ServerLevel level : levels.values()) {
            level.setGameTime(level.m_46467_() + 1);
            level.tickEntities();
        }
        List.copyOf(players).forEach(ServerPlayer::tick);
    }
}
