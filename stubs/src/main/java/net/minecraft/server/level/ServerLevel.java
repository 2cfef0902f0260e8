// Stand-in for Minecraft: a server level with worldgen, entities and the map-structure search.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Pair;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunks;
    private final int seaLevel;
    public final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, BiomeSource source, int seaLevel) {
        super(dimension, false);
        this.server = server;
        this.seaLevel = seaLevel;
        var sampler = new Climate.Sampler(server.getSeed());
        chunks = new ServerChunkCache(new ChunkGenerator(source, sampler), new ChunkGeneratorStructureState(server.getSeed(), source),
                new RandomState(sampler));
    }

    public RegistryAccess m_9598_() { return server.m_206579_(); }
    public MinecraftServer m_7654_() { return server; }
    public ServerChunkCache m_7726_() { return chunks; }
    public StructureManager m_215010_() { return new StructureManager(this); }
    public int m_5736_() { return seaLevel; }
    public List<ServerPlayer> players() { return server.players().stream().filter(p -> p.m_9236_() == this).toList(); }

    @Override
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        // Cancelling the event has no effect and true is always returned; under Forge a cancelled
        // join keeps the entity out and returns false.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public void tickEntities() {
        List.copyOf(entities).forEach(Entity::tick);
        entities.removeIf(Entity::isRemoved);
    }

    public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos pos, int radius, boolean skipKnown) {
        return m_9598_().m_175515_(Registries.f_256944_).m_203431_(tag)
                .map(set -> chunks.m_8481_().m_223037_(this, set, pos, radius, skipKnown)).map(Pair::getFirst).orElse(null);
    }
}
