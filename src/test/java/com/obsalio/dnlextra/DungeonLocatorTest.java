/*
 * Tests the fast dungeon map search. Exploration map loot must put its marker where
 * FastDungeonMapLocator.find puts the nearest labyrinth, without the chunk generator's own search.
 * findNearestMapStructure results must be shared by origins in one area of a level, until that
 * level unloads or the server stops.
 */
package com.obsalio.dnlextra;

import static com.obsalio.dnlextra.HostHarness.dev;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.obsalio.dnlextra.config.DNLExtraConfig;
import com.obsalio.dnlextra.optimize.FastDungeonMapLocator;
import dev.hexnowloading.dungeonnowloading.registry.DNLTags;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DungeonLocatorTest {
    @BeforeEach
    void reset() {
        HostHarness.reset();
        // The locator keeps results between calls, so clearAll runs before each test.
        FastDungeonMapLocator.clearAll();
    }

    @Test
    void explorationMapLootFindsTheDungeonFromPlacementsAlone() {
        int searches = ChunkGenerator.searches;
        HostHarness.run("loot give Dev exploration_map dungeonnowloading:labyrinth");
        // An unchanged search counter shows the loot call never used the generator's search.
        assertEquals(searches, ChunkGenerator.searches);
        CompoundTag marker = (CompoundTag) dev().m_150109_().m_8020_(0).m_41783_().getList("Decorations").get(0);
        BlockPos target = FastDungeonMapLocator.find(HostHarness.level(), DNLTags.LABYRINTH, dev().m_20183_(), 50);
        assertEquals(target.m_123341_(), marker.m_128451_("x"));
        assertEquals(target.m_123343_(), marker.m_128451_("z"));
        assertEquals(MapDecoration.Type.MANSION.ordinal(), marker.m_128451_("type"));
    }

    @Test
    void originsInOneCellShareTheCachedDungeonUntilTheLevelUnloadsOrTheServerStops() {
        ServerLevel overworld = HostHarness.HOST.server.m_129880_(Level.f_46428_);
        BlockPos corner = new BlockPos(0, 70, 256);
        // Opposite corners of the square x 0..255, z 256..511, which the test expects to share one
        // cache entry.
        BlockPos farCorner = new BlockPos(255, 70, 511);
        // With caching off, farCorner gets its own nearest result; caching then stays on.
        DNLExtraConfig.cacheDungeonMaps = false;
        BlockPos fresh = overworld.findNearestMapStructure(DNLTags.LABYRINTH, farCorner, 50, true);
        DNLExtraConfig.cacheDungeonMaps = true;
        BlockPos fromCorner = overworld.findNearestMapStructure(DNLTags.LABYRINTH, corner, 50, true);
        assertNotEquals(fromCorner, fresh);
        // farCorner now receives the result that corner cached, though it differs from farCorner's
        // own.
        assertEquals(fromCorner, overworld.findNearestMapStructure(DNLTags.LABYRINTH, farCorner, 50, true));

        // Unloading the nether keeps the overworld entry. Unloading the overworld drops it, so
        // farCorner searches afresh and corner then shares farCorner's result.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(HostHarness.HOST.server.m_129880_(Level.f_46429_)));
        assertEquals(fromCorner, overworld.findNearestMapStructure(DNLTags.LABYRINTH, farCorner, 50, true));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(overworld));
        assertEquals(fresh, overworld.findNearestMapStructure(DNLTags.LABYRINTH, farCorner, 50, true));
        assertEquals(fresh, overworld.findNearestMapStructure(DNLTags.LABYRINTH, corner, 50, true));
        // Stopping the server empties the cache, so corner finds its own result again.
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(HostHarness.HOST.server));
        assertEquals(fromCorner, overworld.findNearestMapStructure(DNLTags.LABYRINTH, corner, 50, true));
    }
}
