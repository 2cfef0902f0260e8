/*
 * Reads and writes a compass target in a tag under LodestonePos, LodestoneDimension and
 * LodestoneTracked, and decides which stacks count as compasses. readTarget mirrors writeTarget.
 * It accepts the dimension in either form that writeTarget may store: NBT encoded by
 * Level.f_46427_, or a plain id string.
 */
package com.obsalio.dnlextra.map;

import com.obsalio.dnlextra.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class StructureCompass {
    private StructureCompass() {
    }

    public static boolean isModCompass(ItemStack stack) {
        return !stack.m_41619_() && stack.m_150930_(ModItems.STRUCTURE_COMPASS.get());
    }

    /**
     * Matches the Items.f_42522_ item as well as the mod's own compass, which isModCompass also
     * requires to be non-empty.
     */
    public static boolean isAnyCompass(ItemStack stack) {
        return stack.m_150930_(Items.f_42522_) || isModCompass(stack);
    }

    public static void writeTarget(CompoundTag tag, ResourceKey<Level> dimension, BlockPos dest) {
        // A y of 0 is replaced by 64, so dest (10, 0, -5) is stored as (10, 64, -5), while any
        // other y is kept.
        int y = dest.m_123342_() == 0 ? 64 : dest.m_123342_();
        tag.m_128365_("LodestonePos", NbtUtils.m_129224_(new BlockPos(dest.m_123341_(), y, dest.m_123343_())));
        // If the codec gives no result, the dimension id is written as a string instead, and
        // readDimensionId reads that form back.
        Level.f_46427_.encodeStart(NbtOps.f_128958_, dimension).result().ifPresentOrElse(
                encoded -> tag.m_128365_("LodestoneDimension", encoded),
                () -> tag.m_128359_("LodestoneDimension", dimension.m_135782_().toString())
        );
        tag.m_128379_("LodestoneTracked", false);
    }

    @Nullable
    public static GlobalPos readTarget(CompoundTag tag) {
        // Both keys must be present. If either is missing, or the dimension cannot be read back,
        // there is no target and the method returns null.
        if (tag == null || !tag.m_128441_("LodestonePos") || !tag.m_128441_("LodestoneDimension")) {
            return null;
        }

        ResourceLocation dimensionId = readDimensionId(tag);
        if (dimensionId == null) {
            return null;
        }

        BlockPos pos = NbtUtils.m_129239_(tag.m_128469_("LodestonePos"));
        return GlobalPos.m_122643_(ResourceKey.m_135785_(Registries.f_256858_, dimensionId), pos);
    }

    @Nullable
    private static ResourceLocation readDimensionId(CompoundTag tag) {
        Tag raw = tag.m_128423_("LodestoneDimension");
        if (raw == null) {
            return null;
        }
        if (tag.m_128425_("LodestoneDimension", 8)) {
            return ResourceLocation.m_135820_(tag.m_128461_("LodestoneDimension"));
        }
        return Level.f_46427_.parse(NbtOps.f_128958_, raw).result().map(ResourceKey::m_135782_).orElse(null);
    }
}
