// Stand-in for Minecraft: the server (levels, registries, players, ticking, lifecycle events).
package net.minecraft.server;

import host.world.WorldSetup;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.*;

public class MinecraftServer {
    public final Map<Integer, MapItemSavedData> maps = new LinkedHashMap<>();
    private final RegistryAccess registries = new RegistryAccess();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final long seed;

    public MinecraftServer(long seed) {
        this.seed = seed;
        WorldSetup world = new WorldSetup();
        registries.add(world.biomes);
        registries.add(world.structures);
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, world.overworld, 63));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, world.nether, 32));
    }

    public long getSeed() {
        return seed;
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Collection<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public String m_129916_() {
        return "host";
    }

    public RegistryAccess m_206579_() {
        return registries;
    }

    public RegistryAccess registryAccess() {
        return registries;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public ServerPlayer addPlayer(String name, ResourceKey<Level> dimension, BlockPos pos) {
        ServerPlayer player = new ServerPlayer(m_129880_(dimension), name);
        player.setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        players.add(player);
        return player;
    }

    public void start() {
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        levels.values().forEach(level -> MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level)));
    }

    public void tick() {
        for (ServerLevel level : levels.values()) {
            level.setGameTime(level.m_46467_() + 1);
            level.tickEntities();
        }
        List.copyOf(players).forEach(ServerPlayer::tick);
    }
}
