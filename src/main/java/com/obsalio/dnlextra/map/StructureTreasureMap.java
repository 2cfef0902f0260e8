/*
 * Turns a pending locator item, one whose tag names a structure id, into a treasure map or
 * structure compass aimed at a matching structure. resolveIncoming is the entry point used by the
 * event handlers: it checks isPending, honours the retry delay, then calls createFromPending.
 * createFromPending reads the id, decoration and zoom from the stack and calls create. create
 * chooses compass or map through StructureDimensions and locates the target with
 * FastDungeonMapLocator. Retry state (tries, nextTry, failed) lives in the dnlextra compound of
 * the pending stack itself.
 */
package com.obsalio.dnlextra.map;

import com.obsalio.dnlextra.DNLExtra;
import com.obsalio.dnlextra.config.DNLExtraConfig;
import com.obsalio.dnlextra.optimize.FastDungeonMapLocator;
import com.obsalio.dnlextra.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.jetbrains.annotations.Nullable;

public final class StructureTreasureMap {
    /**
     * Names the nested compound that holds the mod's settings and retry state; the two flat
     * structure keys are read from the top-level tag instead.
     */
    public static final String TAG_ROOT = "dnlextra";
    public static final String TAG_STRUCTURE = "structure";
    public static final String TAG_DECORATION = "decoration";
    public static final String TAG_ZOOM = "zoom";
    public static final String TAG_FAILED = "failed";
    public static final String TAG_NEXT_TRY = "nextTry";
    public static final String TAG_TRIES = "tries";
    public static final String TAG_FLAT_STRUCTURE = "Structure";
    public static final String TAG_FLAT_STRUCTURE_LOWER = "structure";

    private StructureTreasureMap() {
    }

    public static boolean isLocatorItem(ItemStack stack) {
        return stack.m_150930_(Items.f_42676_)
                || stack.m_150930_(Items.f_42573_)
                || stack.m_150930_(Items.f_42522_)
                || stack.m_150930_(ModItems.STRUCTURE_COMPASS.get());
    }

    public static boolean isPending(ItemStack stack) {
        if (!isLocatorItem(stack) || stack.m_41619_()) {
            return false;
        }
        CompoundTag root = stack.m_41737_(TAG_ROOT);
        // A stack flagged failed is never pending again, which ends all further attempts on it.
        if (root != null && root.m_128471_(TAG_FAILED)) {
            return false;
        }
        return readStructureId(stack) != null;
    }

    @Nullable
    public static ResourceLocation readStructureId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return null;
        }
        CompoundTag root = stack.m_41737_(TAG_ROOT);
        // Lookup order is nested dnlextra.structure, then flat Structure, then flat structure; the
        // first one found wins, so a nested id takes precedence over a flat one.
        if (root != null && root.m_128425_(TAG_STRUCTURE, 8)) {
            return ResourceLocation.m_135820_(root.m_128461_(TAG_STRUCTURE));
        }
        if (tag.m_128425_(TAG_FLAT_STRUCTURE, 8)) {
            return ResourceLocation.m_135820_(tag.m_128461_(TAG_FLAT_STRUCTURE));
        }
        if (tag.m_128425_(TAG_FLAT_STRUCTURE_LOWER, 8)) {
            return ResourceLocation.m_135820_(tag.m_128461_(TAG_FLAT_STRUCTURE_LOWER));
        }
        return null;
    }

    public static MapDecoration.Type readDecoration(ItemStack stack) {
        CompoundTag root = stack.m_41737_(TAG_ROOT);
        if (root != null && root.m_128425_(TAG_DECORATION, 8)) {
            return DNLExtraConfig.parseDecoration(root.m_128461_(TAG_DECORATION));
        }
        return DNLExtraConfig.mapDecoration;
    }

    public static byte readZoom(ItemStack stack) {
        CompoundTag root = stack.m_41737_(TAG_ROOT);
        if (root != null && root.m_128425_(TAG_ZOOM, 99)) {
            // A stored zoom goes through Mth.m_14045_ with bounds 0 and 4 before the byte cast;
            // without one the config's mapZoom is used, just as readDecoration falls back to
            // mapDecoration.
            return (byte) Mth.m_14045_(root.m_128451_(TAG_ZOOM), 0, 4);
        }
        return DNLExtraConfig.mapZoom;
    }

    public static void markFailed(ItemStack stack) {
        CompoundTag root = stack.m_41698_(TAG_ROOT);
        root.m_128379_(TAG_FAILED, true);
        ResourceLocation id = readStructureId(stack);
        // The stack gets the dnlextra.map.not_found component with the id, or "?" when no id can
        // be read.
        stack.m_41714_(Component.m_237110_("dnlextra.map.not_found", id == null ? "?" : id.toString()));
    }

    @Nullable
    public static ItemStack resolveIncoming(ItemStack stack, ServerLevel level, BlockPos origin) {
        if (!isPending(stack)) {
            return null;
        }

        CompoundTag root = stack.m_41737_(TAG_ROOT);
        // While the stored nextTry is ahead of m_46467_, the same stack is returned, which both
        // callers treat as nothing to replace.
        if (root != null && root.m_128454_(TAG_NEXT_TRY) > level.m_46467_()) {
            return stack;
        }

        ItemStack resolved = createFromPending(stack, level, origin);
        if (resolved == null) {
            CompoundTag retry = stack.m_41698_(TAG_ROOT);
            int tries = retry.m_128451_(TAG_TRIES) + 1;
            retry.m_128405_(TAG_TRIES, tries);
            // Eight failures end the retries: tries 1 to 7 each set nextTry 40 ahead, and the
            // eighth marks the stack failed so isPending rejects it afterwards.
            if (tries >= 8) {
                markFailed(stack);
                return null;
            }
            retry.m_128356_(TAG_NEXT_TRY, level.m_46467_() + 40L);
            return null;
        }

        // The pending stack's m_41613_ is copied onto the result through m_41764_ before it is
        // handed back.
        resolved.m_41764_(stack.m_41613_());
        return resolved;
    }

    @Nullable
    public static ItemStack createFromPending(ItemStack pending, ServerLevel level, BlockPos origin) {
        ResourceLocation structureId = readStructureId(pending);
        if (structureId == null) {
            return null;
        }
        ItemStack created = create(level, origin, structureId, readDecoration(pending), readZoom(pending));
        if (created == null) {
            return null;
        }
        // When m_41788_ holds for the pending stack, its m_41786_ replaces the name component that
        // create assigned.
        if (pending.m_41788_()) {
            created.m_41714_(pending.m_41786_());
        }
        return created;
    }

    @Nullable
    public static ItemStack create(ServerLevel playerLevel, BlockPos playerOrigin,
                                   ResourceLocation structureId,
                                   MapDecoration.Type decoration,
                                   byte zoom) {
        // An id that resolves to no holders is logged and gives null, which resolveIncoming counts
        // as one failed try.
        if (FastDungeonMapLocator.resolveHolders(playerLevel, structureId) == null) {
            DNLExtra.LOGGER.warn("Unknown structure or structure tag: {}", structureId);
            return null;
        }

        if (StructureDimensions.usesCompass(playerLevel, structureId)) {
            // The compass path searches the structure's own level, from the player's position
            // converted into that level's coordinates.
            ServerLevel compassLevel = StructureDimensions.searchLevel(playerLevel, structureId);
            BlockPos from = StructureDimensions.originIn(playerLevel, compassLevel, playerOrigin);
            BlockPos dest = FastDungeonMapLocator.locateLikeCommand(compassLevel, structureId, from);
            if (dest == null) {
                DNLExtra.LOGGER.warn("Compass locate failed for {} from {} in {} (vanilla /locate uses the same search)",
                        structureId, from, compassLevel.m_46472_().m_135782_());
                return null;
            }
            DNLExtra.LOGGER.info("Compass target {} at {} in {}", structureId, dest, compassLevel.m_46472_().m_135782_());
            return createCompass(compassLevel, dest, structureId);
        }

        // On the map path the search radius comes from DNLExtraConfig.dungeonMapSearchRadius,
        // whereas the compass path calls locateLikeCommand with no radius.
        ServerLevel searchLevel = StructureDimensions.searchLevel(playerLevel, structureId);
        BlockPos origin = StructureDimensions.originIn(playerLevel, searchLevel, playerOrigin);
        BlockPos dest = FastDungeonMapLocator.find(searchLevel, structureId, origin,
                DNLExtraConfig.dungeonMapSearchRadius);
        if (dest == null) {
            DNLExtra.LOGGER.warn("No nearby structure {} from {} in {}", structureId, origin,
                    searchLevel.m_46472_().m_135782_());
            return null;
        }

        return createMap(searchLevel, dest, structureId, decoration, zoom);
    }

    private static ItemStack createMap(ServerLevel level, BlockPos dest, ResourceLocation structureId,
                                       MapDecoration.Type decoration,
                                       byte zoom) {
        ItemStack map = MapItem.m_42886_(level, dest.m_123341_(), dest.m_123343_(),
                zoom, true, true);
        // The m_42850_ step is skipped when skipMapBiomePreview is set, but the map still gets a
        // "+" decoration of the chosen type at dest and the dnlextra.map.treasure name.
        if (!DNLExtraConfig.skipMapBiomePreview) {
            MapItem.m_42850_(level, map);
        }
        MapItemSavedData.m_77925_(map, dest, "+", decoration);
        map.m_41714_(Component.m_237110_("dnlextra.map.treasure", structureId.toString()));
        return map;
    }

    private static ItemStack createCompass(ServerLevel level, BlockPos dest, ResourceLocation structureId) {
        // Always builds the mod's compass item rather than the Items.f_42522_ compass, and its tag
        // is filled only by writeTarget.
        ItemStack compass = new ItemStack(ModItems.STRUCTURE_COMPASS.get());
        CompoundTag tag = compass.m_41784_();
        // The target dimension is the level that the compass search ran in.
        StructureCompass.writeTarget(tag, level.m_46472_(), dest);
        compass.m_41714_(Component.m_237110_("dnlextra.compass.structure", structureId.toString()));
        DNLExtra.LOGGER.info("Compass NBT {}", compass.m_41783_());
        return compass;
    }
}
