/*
 * Unit-level checks of the rules behind pending items and compasses. They cover which tag key
 * names the structure, how zoom is clamped and when a retry may run. They also cover which
 * dimension is searched, whether a compass is given, how positions scale between overworld and
 * nether, and how compass targets are stored. This class runs no reset and takes levels straight
 * from the host server.
 */
package com.obsalio.dnlextra;

import static com.obsalio.dnlextra.PendingItemTest.pending;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsalio.dnlextra.config.DNLExtraConfig;
import com.obsalio.dnlextra.map.StructureCompass;
import com.obsalio.dnlextra.map.StructureDimensions;
import com.obsalio.dnlextra.map.StructureTreasureMap;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void pendingTagsAreReadInOrderAndZoomIsClamped() {
        // With all three keys set, dnlextra.structure wins, then Structure, then lowercase
        // structure, as each removal below shows.
        ItemStack stack = pending(Items.f_42676_,
                "{dnlextra:{structure:\"minecraft:mansion\",zoom:7},Structure:\"minecraft:fortress\",structure:\"minecraft:bastion_remnant\"}");
        assertEquals(new ResourceLocation("minecraft:mansion"), StructureTreasureMap.readStructureId(stack));
        // Zoom 7 clamps to 4 and a byte -1 to 0; with no zoom, the config's mapZoom applies.
        assertEquals(4, StructureTreasureMap.readZoom(stack));
        stack.m_41783_().remove("dnlextra");
        assertEquals(new ResourceLocation("minecraft:fortress"), StructureTreasureMap.readStructureId(stack));
        stack.m_41783_().remove("Structure");
        assertEquals(new ResourceLocation("minecraft:bastion_remnant"), StructureTreasureMap.readStructureId(stack));
        assertEquals(DNLExtraConfig.mapZoom, StructureTreasureMap.readZoom(stack));
        assertEquals(0, StructureTreasureMap.readZoom(pending(Items.f_42676_, "{dnlextra:{structure:\"a:b\",zoom:-1b}}")));
        // A STONE stack with a structure tag is not pending, so only certain items qualify.
        assertFalse(StructureTreasureMap.isPending(pending(Items.STONE, "{structure:\"minecraft:mansion\"}")));

        assertTrue(StructureTreasureMap.isPending(stack));
        StructureTreasureMap.markFailed(stack);
        assertFalse(StructureTreasureMap.isPending(stack));
        // Once marked failed, resolveIncoming returns null instead of searching.
        assertNull(StructureTreasureMap.resolveIncoming(stack, HostHarness.level(), BlockPos.containing(0, 70, 0)));
    }

    @Test
    void retriesWaitForTheirTick() {
        ServerLevel nether = HostHarness.HOST.server.m_129880_(Level.f_46429_);
        // nextTry is five ticks past the nether's game time, written as a long; until then
        // resolveIncoming returns the very same stack.
        ItemStack stack = pending(Items.f_42676_, "{dnlextra:{structure:\"minecraft:mansion\",nextTry:" + (nether.m_46467_() + 5) + "L}}");
        assertSame(stack, StructureTreasureMap.resolveIncoming(stack, nether, new BlockPos(0, 70, 0)));
    }

    @Test
    void biomeTagsChooseCompassOrMapAndTheSearchDimension() {
        ServerLevel overworld = HostHarness.HOST.server.m_129880_(Level.f_46428_);
        ServerLevel nether = HostHarness.HOST.server.m_129880_(Level.f_46429_);
        ResourceLocation fortress = new ResourceLocation("minecraft:fortress");
        ResourceLocation treasure = new ResourceLocation("minecraft:on_treasure_maps");
        // Fortress gets a compass even from the overworld and is searched in the nether. The
        // treasure-map tag gets a map even in the nether and is searched in the overworld.
        assertTrue(StructureDimensions.usesCompass(overworld, fortress));
        assertFalse(StructureDimensions.usesCompass(nether, treasure));
        assertSame(nether, StructureDimensions.searchLevel(overworld, fortress));
        assertSame(overworld, StructureDimensions.searchLevel(nether, treasure));
        // An unknown id still gets a compass from the nether, and a search from the overworld
        // stays there.
        assertTrue(StructureDimensions.usesCompass(nether, new ResourceLocation("nowhere:nothing")));
        assertSame(overworld, StructureDimensions.searchLevel(overworld, new ResourceLocation("nowhere:nothing")));

        // x and z are divided by 8 toward zero and y is kept: 100/8 = 12.5 gives 12 and -15/8 =
        // -1.875 gives -1, as Java integer division does.
        assertEquals(new BlockPos(12, 70, -1), StructureDimensions.originIn(overworld, nether, new BlockPos(100, 70, -15)));
        // The reverse multiplies by 8, so 12 gives 96 and -1 gives -8; the remainder is lost (100
        // came back as 96).
        assertEquals(new BlockPos(96, 70, -8), StructureDimensions.destIn(nether, overworld, new BlockPos(12, 70, -1)));
        assertEquals(new BlockPos(100, 70, -15), StructureDimensions.originIn(overworld, overworld, new BlockPos(100, 70, -15)));
    }

    @Test
    void compassTargetNeedsBothKeysAndLiftsYZero() {
        CompoundTag tag = new CompoundTag();
        StructureCompass.writeTarget(tag, Level.f_46429_, new BlockPos(100, 0, -200));
        // A stored y of exactly 0 reads back as 64, while -5 is kept.
        assertEquals(new BlockPos(100, 64, -200), StructureCompass.readTarget(tag).m_122646_());
        StructureCompass.writeTarget(tag, Level.f_46429_, new BlockPos(100, -5, -200));
        assertEquals(-5, StructureCompass.readTarget(tag).m_122646_().m_123342_());
        tag.remove("LodestoneDimension");
        // With LodestoneDimension removed, readTarget gives null even though the position is still
        // there.
        assertNull(StructureCompass.readTarget(tag));
    }
}
