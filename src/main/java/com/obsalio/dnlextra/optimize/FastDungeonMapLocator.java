/*
 * Finds the nearest structure of a given id or tag for dungeon-map style lookups, combining a scan
 * of random-spread placement grids that checks biomes without generating chunks with the chunk
 * generator's own nearest-structure search. The find overloads resolve the id into a holder set
 * and can first return the structure the origin already stands in. They then consult a static
 * cache keyed by dimension, destination and 16-chunk cell, run both searches in an order chosen by
 * the destination namespace, and store only hits. clearDimension and clearAll are the only ways
 * entries leave the cache.
 */
package com.obsalio.dnlextra.optimize;

import com.mojang.datafixers.util.Pair;
import com.obsalio.dnlextra.DNLExtra;
import com.obsalio.dnlextra.config.DNLExtraConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.QuartPos;
import net.minecraft.core.Registry;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import org.jetbrains.annotations.Nullable;

public final class FastDungeonMapLocator {
    /**
     * Compared against a namespace both to classify map destinations and to decide which search
     * runs first in find.
     */
    private static final String DNL_NAMESPACE = "dungeonnowloading";
    /**
     * Origins whose chunk coordinates floor-divide to the same cell share one cached answer, e.g.
     * chunks 0 to 15 map to cell 0 and chunk -1 to cell -1.
     */
    private static final int CACHE_CELL_CHUNKS = 16;
    /**
     * Values are only ever Optional.of(found) because misses are not stored, so a null from get
     * simply means no entry.
     */
    private static final ConcurrentHashMap<CacheKey, Optional<BlockPos>> CACHE = new ConcurrentHashMap<>();

    private FastDungeonMapLocator() {
    }

    /**
     * True only when the tag's namespace equals DNL_NAMESPACE; the path is ignored.
     */
    public static boolean isDungeonMapDestination(TagKey<Structure> destination) {
        return DNL_NAMESPACE.equals(destination.f_203868_().m_135827_());
    }

    /**
     * Removes only entries whose dimension equals the given one; other dimensions keep their
     * cached positions.
     */
    public static void clearDimension(ResourceLocation dimension) {
        CACHE.keySet().removeIf(key -> key.dimension.equals(dimension));
    }

    public static void clearAll() {
        CACHE.clear();
    }

    /**
     * An exact structure id takes priority over a tag with the same id; null when neither exists,
     * which every caller here turns into a null result.
     */
    @Nullable
    public static HolderSet<Structure> resolveHolders(ServerLevel level, ResourceLocation id) {
        Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);
        Optional<Holder.Reference<Structure>> structure = registry.m_203636_(ResourceKey.m_135785_(Registries.f_256944_, id));
        if (structure.isPresent()) {
            return HolderSet.m_205809_(structure.get());
        }
        return registry.m_203431_(TagKey.m_203882_(Registries.f_256944_, id)).orElse(null);
    }

    /**
     * Delegates with the tag's location, so the cache key and the namespace test use the tag id.
     */
    @Nullable
    public static BlockPos find(ServerLevel level, TagKey<Structure> destination, BlockPos origin, int vanillaRadius) {
        return find(level, destination.f_203868_(), origin, vanillaRadius);
    }

    /**
     * Resolves the id, then searches with allowCurrent false, so a structure at the origin is
     * never returned by the first check.
     */
    @Nullable
    public static BlockPos find(ServerLevel level, ResourceLocation destination, BlockPos origin, int vanillaRadius) {
        HolderSet<Structure> holders = resolveHolders(level, destination);
        if (holders == null) {
            return null;
        }
        return find(level, destination, holders, origin, vanillaRadius);
    }

    /**
     * Returns the centre of the structure at the origin if any, else runs the generator search
     * with a fixed radius of 100 and skipKnown false; it bypasses the cache, the configured radius
     * and the chunk-free scan.
     */
    @Nullable
    public static BlockPos locateLikeCommand(ServerLevel level, ResourceLocation destination, BlockPos origin) {
        HolderSet<Structure> holders = resolveHolders(level, destination);
        if (holders == null) {
            return null;
        }

        BlockPos standingIn = findStandingIn(level, holders, origin);
        if (standingIn != null) {
            return standingIn;
        }

        Pair<BlockPos, Holder<Structure>> pair = level.m_7726_().m_8481_()
                .m_223037_(level, holders, origin, 100, false);
        return pair == null ? null : pair.getFirst();
    }

    @Nullable
    public static BlockPos find(
            ServerLevel level,
            ResourceLocation destination,
            HolderSet<Structure> holders,
            BlockPos origin,
            int vanillaRadius) {
        return find(level, destination, holders, origin, vanillaRadius, false);
    }

    /**
     * Main entry point that the other find overloads reach.
     */
    @Nullable
    public static BlockPos find(
            ServerLevel level,
            ResourceLocation destination,
            HolderSet<Structure> holders,
            BlockPos origin,
            int vanillaRadius,
            boolean allowCurrent) {
        // Runs before the cache lookup, so standing inside a matching structure wins over any
        // cached position.
        if (allowCurrent) {
            BlockPos standingIn = findStandingIn(level, holders, origin);
            if (standingIn != null) {
                return standingIn;
            }
        }

        // The search radius is the smaller of the caller's and the configured value, e.g. 100 and
        // 50 give 50.
        int radius = Math.min(vanillaRadius, DNLExtraConfig.dungeonMapSearchRadius);
        CacheKey cacheKey = null;
        if (DNLExtraConfig.cacheDungeonMaps) {
            cacheKey = CacheKey.of(level, destination, origin);
            Optional<BlockPos> cached = CACHE.get(cacheKey);
            // Only a present cached position short-circuits; anything else falls through to a
            // fresh search.
            if (cached != null && cached.isPresent()) {
                return cached.get();
            }
        }

        long started = System.nanoTime();
        BlockPos found;
        // For the dungeon namespace the chunk-free scan runs first and the generator search is the
        // fallback; other namespaces use the reverse order.
        if (DNL_NAMESPACE.equals(destination.m_135827_())) {
            found = locateWithoutGenerating(level, holders, origin, radius);
            if (found == null) {
                found = locateVanilla(level, holders, origin, radius, false);
            }
        } else {
            found = locateVanilla(level, holders, origin, radius, false);
            if (found == null) {
                found = locateWithoutGenerating(level, holders, origin, radius);
            }
        }

        if (found == null && allowCurrent) {
            found = findStandingIn(level, holders, origin);
        }

        // Only hits are cached, so a destination that was not found is searched again on every
        // call.
        if (cacheKey != null && found != null) {
            CACHE.put(cacheKey, Optional.of(found));
        }

        // Elapsed time covers both searches; cache hits return earlier and are never logged.
        long tookMs = (System.nanoTime() - started) / 1_000_000L;
        if (DNLExtraConfig.debugLogging) {
            DNLExtra.LOGGER.info("Located {} from {} in {} ms -> {}", destination, origin, tookMs, found);
        } else {
            DNLExtra.LOGGER.debug("Located {} from {} in {} ms -> {}", destination, origin, tookMs, found);
        }
        return found;
    }

    /**
     * Checks each holder in iteration order and returns the first valid structure start at the
     * origin as its bounding-box centre, using integer halves of min plus max, e.g. x from 10 to
     * 41 gives 25.
     */
    @Nullable
    public static BlockPos findStandingIn(ServerLevel level, HolderSet<Structure> holders, BlockPos origin) {
        for (Holder<Structure> holder : holders) {
            StructureStart start = level.m_215010_().m_220524_(origin, holder.m_203334_());
            if (start != null && start.m_73603_()) {
                BoundingBox box = start.m_73601_();
                return new BlockPos(
                        (box.m_162395_() + box.m_162399_()) / 2,
                        (box.m_162396_() + box.m_162400_()) / 2,
                        (box.m_162398_() + box.m_162401_()) / 2);
            }
        }
        return null;
    }

    /**
     * Thin wrapper over the generator's nearest-structure search that keeps the position and drops
     * the matched holder.
     */
    @Nullable
    private static BlockPos locateVanilla(
            ServerLevel level,
            HolderSet<Structure> holders,
            BlockPos origin,
            int radius,
            boolean skipKnown) {
        Pair<BlockPos, Holder<Structure>> pair = level.m_7726_().m_8481_()
                .m_223037_(level, holders, origin, radius, skipKnown);
        return pair == null ? null : pair.getFirst();
    }

    /**
     * Groups holders by random-spread placement so each placement grid is scanned once; other
     * placement types are ignored, and null comes back when no holder uses a random spread.
     */
    @Nullable
    private static BlockPos locateWithoutGenerating(
            ServerLevel level,
            HolderSet<Structure> holders,
            BlockPos origin,
            int radius) {
        ChunkGeneratorStructureState state = level.m_7726_().m_255415_();
        Map<RandomSpreadStructurePlacement, Set<Holder<Structure>>> placements = new HashMap<>();
        for (Holder<Structure> holder : holders) {
            for (StructurePlacement placement : state.m_255260_(holder)) {
                if (placement instanceof RandomSpreadStructurePlacement spread) {
                    placements.computeIfAbsent(spread, ignored -> new HashSet<>()).add(holder);
                }
            }
        }
        if (placements.isEmpty()) {
            return null;
        }

        ChunkGenerator generator = level.m_7726_().m_8481_();
        long seed = state.m_254887_();
        // Block-to-chunk conversion shifts by 4 and floors, so block -1 lands in chunk -1.
        int originCx = SectionPos.m_123171_(origin.m_123341_());
        int originCz = SectionPos.m_123171_(origin.m_123343_());

        // Ring r visits only the square perimeter of offsets j and k in the range -r to r, 8r
        // samples for r above zero. Each offset is multiplied by the placement spacing so samples
        // step from grid cell to grid cell; radius counts cells, not chunks. Within a ring,
        // placements follow HashMap order, so which of two same-ring hits wins depends on that
        // order, not on distance.
        for (int ring = 0; ring <= radius; ring++) {
            for (Map.Entry<RandomSpreadStructurePlacement, Set<Holder<Structure>>> entry : placements.entrySet()) {
                RandomSpreadStructurePlacement placement = entry.getKey();
                int spacing = placement.m_205003_();
                for (int j = -ring; j <= ring; j++) {
                    boolean onJEdge = j == -ring || j == ring;
                    for (int k = -ring; k <= ring; k++) {
                        boolean onKEdge = k == -ring || k == ring;
                        if (!onJEdge && !onKEdge) {
                            continue;
                        }
                        int sampleX = originCx + spacing * j;
                        int sampleZ = originCz + spacing * k;
                        // The placement derives its candidate chunk for the sampled cell from the
                        // world seed alone, with no chunk loaded.
                        ChunkPos candidate = placement.m_227008_(seed, sampleX, sampleZ);
                        BlockPos located = tryCandidate(level, generator, state, placement, entry.getValue(), candidate);
                        // A hit inside the structure the origin stands in is skipped so the search
                        // moves on and reports a different structure.
                        if (located != null && !isCurrentStructure(level, holders, origin, located)) {
                            return located;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private static BlockPos tryCandidate(
            ServerLevel level,
            ChunkGenerator generator,
            ChunkGeneratorStructureState state,
            RandomSpreadStructurePlacement placement,
            Set<Holder<Structure>> structures,
            ChunkPos chunkPos) {
        // The placement's own chunk test runs first; the biome sampling below is done only for
        // chunks that pass it.
        if (!placement.m_255071_(state, chunkPos.f_45578_, chunkPos.f_45579_)) {
            return null;
        }
        for (Holder<Structure> holder : structures) {
            if (canGenerateInBiome(level, generator, holder.m_203334_(), chunkPos)) {
                // Returns the placement's locate position for the chunk as soon as any grouped
                // structure allows the sampled biome, without confirming that a structure start
                // exists.
                return placement.m_227039_(chunkPos);
            }
        }
        return null;
    }

    /**
     * Compares x and z only; y is pinned to the box's minimum y, so the located height never
     * matters.
     */
    private static boolean isCurrentStructure(ServerLevel level, HolderSet<Structure> holders, BlockPos origin, BlockPos located) {
        for (Holder<Structure> holder : holders) {
            StructureStart start = level.m_215010_().m_220524_(origin, holder.m_203334_());
            if (start != null && start.m_73603_()) {
                BoundingBox box = start.m_73601_();
                if (box.m_260866_(located.m_123341_(), box.m_162396_(), located.m_123343_())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Samples the biome source at the chunk's centre column in quart coordinates (block shifted
     * right by 2, e.g. x 8 becomes 2) using the level's random state sampler. It returns true as
     * soon as any sampled height's biome is in the structure's biome set.
     */
    private static boolean canGenerateInBiome(ServerLevel level, ChunkGenerator generator, Structure structure, ChunkPos chunkPos) {
        int x = chunkPos.m_151390_();
        int z = chunkPos.m_151393_();
        // In the dimension equal to that Level constant, five heights from 32 to 96 are tried; any
        // other dimension samples only the level's sea level.
        int[] ys = level.m_46472_() == Level.f_46428_
                ? new int[] { 32, 48, 64, 80, 96 }
                : new int[] { level.m_5736_() };

        for (int y : ys) {
            Holder<Biome> biome = generator.m_62218_().m_203407_(
                    QuartPos.m_175400_(x),
                    QuartPos.m_175400_(y),
                    QuartPos.m_175400_(z),
                    level.m_7726_().m_214994_().m_224579_());
            if (structure.m_226559_().m_203333_(biome)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Record equality over all four fields makes this usable directly as the concurrent map key.
     */
    private record CacheKey(ResourceLocation dimension, ResourceLocation destination, int cellX, int cellZ) {
        /**
         * Example: block x -20 is chunk -2 and cell -1, and block x 300 is chunk 18 and cell 1.
         */
        static CacheKey of(ServerLevel level, ResourceLocation destination, BlockPos origin) {
            int chunkX = SectionPos.m_123171_(origin.m_123341_());
            int chunkZ = SectionPos.m_123171_(origin.m_123343_());
            return new CacheKey(
                    level.m_46472_().m_135782_(),
                    destination,
                    Math.floorDiv(chunkX, CACHE_CELL_CHUNKS),
                    Math.floorDiv(chunkZ, CACHE_CELL_CHUNKS));
        }
    }
}
